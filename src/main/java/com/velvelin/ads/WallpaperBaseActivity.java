package com.velvelin.ads;

/**
 * This binds the base page and presenter. Subclasses inherit the disabled back key.
 */
public abstract class WallpaperBaseActivity extends BaseActivity2<WallpaperBasePage, WallpaperBasePresenter> {

  @Override
  public WallpaperBasePage createPage() {
    return new WallpaperBasePage(this);
  }

  @Override
  public WallpaperBasePresenter createPresenter() {
    return new WallpaperBasePresenter(this);
  }

  // Back navigation is disabled on this screen.
  @Override
  public void onBackPressed() {
  }

}
