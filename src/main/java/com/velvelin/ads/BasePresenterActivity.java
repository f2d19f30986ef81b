/*
 * Base activity that builds its TriggerMessageHandler presenter and GiftPage from itself.
 */
package com.velvelin.ads;

public abstract class BasePresenterActivity extends BaseActivity<TriggerMessageHandler, GiftPage> {
    @Override
    public TriggerMessageHandler createPresenter() {
        return new TriggerMessageHandler(BasePresenterActivity.this);
    }

    @Override
    public GiftPage createPage() {
        return new GiftPage(BasePresenterActivity.this);
    }

    /**
     * Empty override: back presses do nothing.
     */
    @Override
    public void onBackPressed() {
    }
}
