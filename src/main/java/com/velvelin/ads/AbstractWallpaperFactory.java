package com.velvelin.ads;

/**
 * Supplies the two presenters BaseActivity needs, each bound to this activity.
 */
public abstract class AbstractWallpaperFactory extends BaseActivity<SpinPresenter, SpinPage> {
    @Override
    public SpinPresenter createPresenter() {
        return new SpinPresenter(this);
    }

    @Override
    public SpinPage createPage() {
        return new SpinPage(this);
    }
}
