package com.velvelin.ads;

import java.util.List;

/** Part of the billing stand-in: what the store tells the app about a purchase. */
public interface LoadCallback {

    void onStart();

    void onProgress(int code);

    void onSuccess(List<PurchaseInfo> purchases);

    void onComplete(boolean subscribed);

    void onError();
}
