// Stand-in for the Facebook SDK's app events logger implementation (obfuscated as QyIdT; not served
// by a public registry). There is no server: events wait in a queue until a flush empties it.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Queues app events for one logger. */
public class QyIdT {
    public static final String PURCHASE = "fb_mobile_purchase";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** Names of the events waiting for a flush, oldest first. */
    public final List<String> queue = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    public QyIdT(Context context, String applicationId, AccessToken accessToken) {
    }

    public QyIdT(String activityName, String applicationId, AccessToken accessToken) {
    }

    public void a(String eventName, Bundle parameters) {
        queue.add(eventName);
    }

    public void a(String eventName, Double valueToSum, Bundle parameters) {
        queue.add(eventName);
    }

    public void a(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        queue.add(PURCHASE);
    }

    public void a(String eventName, BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        queue.add(eventName);
    }

    /** Flush: the queued events are sent (here: dropped). */
    public void a() {
        queue.clear();
    }

    public void a(String userPropertyName, String userPropertyValue) {
        userProperties.put(userPropertyName, userPropertyValue);
    }

    public static Executor c() {
        return EXECUTOR;
    }

    public static oR3z.mTBC d() {
        return oR3z.mTBC.AUTO;
    }

    /** The user data as JSON. */
    public static String f() {
        synchronized (KrZn.class) {
            return new JSONObject(KrZn.userData).toString();
        }
    }
}
