/*
 * Supplies BaseActivity with a WallpaperView page and a WallpaperPresenter, both built with this
 * activity as their context.
 */
package com.velvelin.ads;

public abstract class WallpaperBaseActivity extends BaseActivity<WallpaperPresenter, WallpaperView> {

  @Override
  public WallpaperView createPage() {
    return new WallpaperView(this);
  }

  @Override
  public WallpaperPresenter createPresenter() {
    return new WallpaperPresenter(this);
  }

  // Back navigation is disabled on this screen.
  @Override
  public void onBackPressed() {
  }

}
