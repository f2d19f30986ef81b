package com.velvelin.ads;

/** One home tab; its wallpapers are stored under {@link #getKey()}. */
public class WallpaperTab {

    public final int index;

    public WallpaperTab(int index) {
        this.index = index;
    }

    public String getKey() {
        return "tab_" + index;
    }
}
