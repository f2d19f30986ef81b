package com.velvelin.ads;

/** The double preview: home and lock images of one wallpaper (opened by HomeListFragment.openPreview). */
public class DoublePreActivity extends BaseActivity2<WallpaperPreviewPresenter2, WallpaperPreviewFragment2> {

    @Override
    public WallpaperPreviewPresenter2 createPresenter() {
        return new WallpaperPreviewPresenter2(this);
    }

    @Override
    public WallpaperPreviewFragment2 createPage() {
        return new WallpaperPreviewFragment2(this);
    }
}
