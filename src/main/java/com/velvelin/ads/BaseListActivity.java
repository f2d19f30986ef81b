/*
 * Base activity that builds a TriggerMessageHandler presenter and a GiftPage from itself.
 */
package com.velvelin.ads;

public abstract class BaseListActivity extends BaseActivity<TriggerMessageHandler, GiftPage> {
    @Override
    public TriggerMessageHandler createPresenter() {
        return new TriggerMessageHandler(BaseListActivity.this);
    }

    @Override
    public GiftPage createPage() {
        return new GiftPage(BaseListActivity.this);
    }

    /**
     * Empty override: back presses do nothing.
     */
    @Override
    public void onBackPressed() {
    }
}
