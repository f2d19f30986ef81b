// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView (Google Mobile Ads SDK, not
// served by a public registry). The ad network is not rebuilt: a load completes on the main looper,
// failing with ERROR_CODE_INVALID_REQUEST when no ad unit id is set and succeeding otherwise.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** A banner view that loads one ad at a time and reports to its {@link AdListener}. */
public class PublisherAdView extends FrameLayout {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener;
    private boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        main.post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }
}
