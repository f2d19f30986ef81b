package com.velvelin.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Play Store billing service, which cannot be had here. It lists the store's
 * three subscription plans and answers every purchase as unpaid; only a test's own call to
 * {@link #answerSubscribedForTest} makes it answer subscribed.
 */
public class Storage {

    /** Receives the plans the store offers. */
    public interface PlansListener {
        void onPlans(List<PlanSku> plans);
    }

    private final List<LoadCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean subscribed;

    public void addCallback(LoadCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(LoadCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public void querySubscriptions(PlansListener listener) {
        final List<PlanSku> plans = Arrays.asList(
                new PlanSku("sub_month", "Premium", "$4.99", "$9.99", "P1M"),
                new PlanSku("sub_week", "Premium", "$1.99", "$3.99", "P1W"),
                new PlanSku("sub_year", "Premium", "$29.99", "$59.99", "P1Y"));
        handler.post(() -> listener.onPlans(plans));
    }

    /** Asks the store to buy the plan; the answer reaches every callback on the main looper. */
    public void purchase(Activity activity, PlanSku sku) {
        handler.post(() -> {
            for (LoadCallback callback : new ArrayList<>(callbacks)) {
                callback.onStart();
                if (subscribed) {
                    callback.onSuccess(Collections.singletonList(new PurchaseInfo(sku.sku)));
                }
                callback.onComplete(subscribed);
            }
        });
    }

    /** For tests only: the store answers later purchases as paid. */
    public void answerSubscribedForTest(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
