package com.velvelin.ads;

/** The task that fetches the cloud config from the content server and stores it. */
public class HttpWallpaperConfigTaskMark extends TaskMark {
}
