// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial (Google
// Mobile Ads SDK, not served by a public registry).
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

/** An interstitial the mediation layer asks an outside network for, then shows. */
public interface CustomEventInterstitial {
    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
                               String serverParameter, MediationAdRequest mediationAdRequest,
                               Bundle customEventExtras);

    void showInterstitial();

    void onDestroy();

    void onPause();

    void onResume();
}
