package com.velvelin.ads;

/** A list row that holds the ad of a scene instead of a wallpaper. */
public class AdPlaceholderItem extends WallpaperItem {

    public final int itemType;
    public final String sceneName;

    public AdPlaceholderItem(int itemType, String sceneName) {
        this.itemType = itemType;
        this.sceneName = sceneName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getSceneName() {
        return sceneName;
    }
}
