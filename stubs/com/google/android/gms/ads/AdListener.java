// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served by a
// public registry): the callbacks an ad reports, each doing nothing unless overridden.
package com.google.android.gms.ads;

/** Receives the events of one ad. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
