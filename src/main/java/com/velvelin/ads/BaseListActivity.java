package com.velvelin.ads;

public abstract class BaseListActivity extends BaseActivity2<ListPresenter, ListModel> {
    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter(BaseListActivity.this);
    }

    @Override
    public ListModel createModel() {
        return new ListModel(BaseListActivity.this);
    }

    /**
     * Empty, so the back key does nothing here or in subclasses that don't override it.
     */
    @Override
    public void onBackPressed() {
    }
}
