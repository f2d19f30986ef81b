// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener (Google
// Mobile Ads SDK, not served by a public registry).
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/** Receives a custom banner's events; a load hands back the banner view. */
public interface CustomEventBannerListener extends CustomEventListener {
    void onAdLoaded(View view);
}
