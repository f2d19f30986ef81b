package com.velvelin.ads;

/** Unzips one wallpaper's downloaded zip into its files; its status is 0 when that went well. */
public class WallpaperRequest extends TaskMark {

    /** Makes the unzip request of a wallpaper. */
    public static class Factory {
        public WallpaperRequest create(long wallpaperId) {
            return new WallpaperRequest(wallpaperId);
        }
    }

    public final long wallpaperId;

    public WallpaperRequest(long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public long getWallpaperId() {
        return wallpaperId;
    }
}
