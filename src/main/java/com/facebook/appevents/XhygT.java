/*
 * Keeps one QyIdT instance, created by whichever constructor runs, and passes each instance call
 * through to it. The five event-logging methods first check SdkStatus.isEnabled() and return
 * without effect when it is false. a(), the user-property setter and the static helpers call
 * through regardless of that flag. The static methods reach QyIdT or KrZn directly and need no
 * instance.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RestrictTo;

import com.facebook.AccessToken;
import com.velvelin.ads.SdkStatus;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Forwards events to {@link QyIdT}; logging calls are dropped while the SDK is disabled.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class XhygT {
    // Assigned once by either constructor and not reassigned in this class. Every instance method
    // calls through it.
    public QyIdT a;

    public XhygT(Context context) {
        // Only the context is supplied; the other two QyIdT arguments are passed as null.
        a = new QyIdT(context, null, null);
    }

    public XhygT(String activityName, String applicationId, AccessToken accessToken) {
        a = new QyIdT(activityName, applicationId, accessToken);
    }

    public void a(String eventName, Bundle parameters) {
        if (SdkStatus.isEnabled()) {
            a.a(eventName, parameters);
        }
    }

    // Logs the event without a value to sum.
    public void b(String eventName, Bundle parameters) {
        if (SdkStatus.isEnabled()) {
            a.a(eventName, null, parameters);
        }
    }

    public void a(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (SdkStatus.isEnabled()) {
            a.a(purchaseAmount, currency, parameters);
        }
    }

    public void a(String eventName, double valueToSum, Bundle parameters) {
        if (SdkStatus.isEnabled()) {
            a.a(eventName, valueToSum, parameters);
        }
    }

    public void a(String eventName, BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (SdkStatus.isEnabled()) {
            a.a(eventName, purchaseAmount, currency, parameters);
        }
    }

    @RestrictTo({RestrictTo.Scope.GROUP_ID})
    public static void a(Map<String, String> ud) {
        KrZn.a(ud);
    }

    // Not gated by SdkStatus, so it reaches the delegate even while the SDK is disabled.
    public void a() {
        a.a();
    }

    public static Executor b() {
        return QyIdT.c();
    }

    public static oR3z.mTBC c() {
        return QyIdT.d();
    }

    // Also ungated, unlike the event-logging methods above.
    public void a(String userPropertyName, String userPropertyValue) {
        a.a(userPropertyName, userPropertyValue);
    }

    public static String d() {
        return QyIdT.f();
    }
}
