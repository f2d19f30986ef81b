package com.velvelin.ads;

/** The single-image preview of a "simple" wallpaper; takes the same extras as DoublePreActivity. */
public class SimplePreActivity extends BaseActivity<WallpaperPageState, WallpaperDetailView> {

    @Override
    public WallpaperPageState createPresenter() {
        return new WallpaperPageState(this);
    }

    @Override
    public WallpaperDetailView createPage() {
        return new WallpaperDetailView(this);
    }
}
