package com.velvelin.ads;

/** A theme category: id, shown name, raw animation resource and colour resource. */
public class ThemeCategory {
    public int id;
    public String name;
    public int rawRes;
    public int colorRes;

    public ThemeCategory(int id, String name, int rawRes, int colorRes) {
        this.id = id;
        this.name = name;
        this.rawRes = rawRes;
        this.colorRes = colorRes;
    }
}
