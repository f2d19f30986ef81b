package com.velvelin.ads;

/** The spin wheel. */
public class CenterActivity extends AbstractWallpaperFactory {
}
