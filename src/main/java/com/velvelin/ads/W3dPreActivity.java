/*
 * Supplies BaseActivity with its presenter and page, each a new WallpaperPreviewPresenter or
 * WallpaperPreviewFragment constructed with this instance.
 */
package com.velvelin.ads;

/**
 * The 3D preview: WallpaperPreviewPresenter with WallpaperPreviewFragment.
 */
public class W3dPreActivity extends BaseActivity<WallpaperPreviewPresenter, WallpaperPreviewFragment> {
    @Override
    public WallpaperPreviewPresenter createPresenter() {
        return new WallpaperPreviewPresenter(this);
    }

    @Override
    public WallpaperPreviewFragment createPage() {
        return new WallpaperPreviewFragment(this);
    }
}
