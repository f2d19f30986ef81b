package com.velvelin.ads;

/** The double preview: home and lock images of one wallpaper (opened by HomeListFragment.openPreview). */
public class DoublePreActivity extends BaseActivity<DoublePreviewPresenter, DoublePreviewFragment> {

    @Override
    public DoublePreviewPresenter createPresenter() {
        return new DoublePreviewPresenter(this);
    }

    @Override
    public DoublePreviewFragment createPage() {
        return new DoublePreviewFragment(this);
    }
}
