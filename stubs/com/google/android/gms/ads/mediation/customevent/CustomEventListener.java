// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventListener (Google Mobile
// Ads SDK, not served by a public registry).
package com.google.android.gms.ads.mediation.customevent;

/** The events a custom event reports back to the mediation layer. */
public interface CustomEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdOpened();
}
