package com.velvelin.ads;

/** The single-image preview of a "simple" wallpaper; takes the same extras as DoublePreActivity. */
public class SimplePreActivity extends BaseActivity<SimplePreviewPresenter, WallpaperDetailView> {

    @Override
    public SimplePreviewPresenter createPresenter() {
        return new SimplePreviewPresenter(this);
    }

    @Override
    public WallpaperDetailView createPage() {
        return new WallpaperDetailView(this);
    }
}
