package com.velvelin.ads;

/** The task that loads the stored (or bundled) config into the wallpaper store. */
public class LoadWallpaperConfigTaskMark extends TaskMark {
}
