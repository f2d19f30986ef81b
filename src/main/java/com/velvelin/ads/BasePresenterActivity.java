package com.velvelin.ads;

public abstract class BasePresenterActivity extends BaseActivity2<ActivityPresenter, ActivityModel> {
    @Override
    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(BasePresenterActivity.this);
    }

    @Override
    public ActivityModel createModel() {
        return new ActivityModel(BasePresenterActivity.this);
    }

    /**
     * Empty, so the back key does nothing here or in subclasses that don't override it.
     */
    @Override
    public void onBackPressed() {
    }
}
