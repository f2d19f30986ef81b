/*
 * The presenter adds itself as a storage callback in init and removes itself in onDestroy. It
 * sends the view message 1 with the queried plans, message 2 when a purchase ends without a
 * subscription, and message 3 on R.id.ke.
 */
package com.velvelin.ads;

import android.os.Message;

import java.util.List;

/** The subscription page's presenter: lists the store's plans and asks it to buy one. */
public class SubscriptionPresenter extends Presenter<SubscriptionView> implements LoadCallback {

    public SubscriptionPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        app.getStorage().addCallback(this);
    }

    @Override
    public void loadData() {
        // The plans reach the view through the storage's query callback, not through the return
        // value.
        app.getStorage().querySubscriptions(plans -> getView().onMessage(1, plans));
    }

    @Override
    public void onDestroy() {
        app.getStorage().removeCallback(this);
    }

    /**
     * The activity is passed because the storage starts the purchase from it.
     */
    public void purchase(PlanSku sku) {
        app.getStorage().purchase(getActivity(), sku);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.ke) {
            getView().onMessage(3, null);
        }
    }

    @Override
    public void onComplete(boolean subscribed) {
        // A completed purchase with a subscription sends the view nothing here.
        if (!subscribed) {
            getView().onMessage(2, null);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int code) {
    }

    @Override
    public void onSuccess(List<PurchaseInfo> purchases) {
    }

    @Override
    public void onError() {
    }
}
