package com.velvelin.ads;

public abstract class PageActivity extends BaseActivity2<PagePresenter,PageViewState> {
    @Override
    public PagePresenter createPresenter() {
        return new PagePresenter(this);
    }

    @Override
    public PageViewState createViewState() {
        return new PageViewState(this);
    }

    /**
     * super is not called, so the back key never closes this activity.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
