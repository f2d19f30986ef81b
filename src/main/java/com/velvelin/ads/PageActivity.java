/*
 * Gives each page a SubscriptionPresenter and a SubscriptionView, both built with the activity
 * itself.
 */
package com.velvelin.ads;

public abstract class PageActivity extends BaseActivity<SubscriptionPresenter, SubscriptionView> {
    @Override
    public SubscriptionPresenter createPresenter() {
        return new SubscriptionPresenter(this);
    }

    @Override
    public SubscriptionView createPage() {
        return new SubscriptionView(this);
    }

    /**
     * Without a call to super, the back key does not close the page.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
