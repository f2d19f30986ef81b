package com.velvelin.ads;

/** A wallpaper category: id, shown name and icon drawable. */
public class Category {
    public int id;
    public String name;
    public int iconRes;

    public Category(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }
}
