// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
// (Google Mobile Ads SDK, not served by a public registry).
package com.google.android.gms.ads.mediation.customevent;

/** Receives a custom interstitial's events. */
public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
