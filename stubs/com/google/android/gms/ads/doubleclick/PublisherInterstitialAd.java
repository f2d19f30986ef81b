// Stand-in for com.google.android.gms.ads.doubleclick.PublisherInterstitialAd (Google Mobile Ads
// SDK, not served by a public registry). The ad network is not rebuilt: a load completes on the main
// looper, failing with ERROR_CODE_INVALID_REQUEST when no ad unit id is set; show() opens a loaded
// ad once (reported as opened) and does nothing otherwise.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;

/** A full-screen ad: load it, then show it. */
public final class PublisherInterstitialAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        main.post(() -> {
            loaded = !TextUtils.isEmpty(adUnitId);
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        });
    }
}
