package com.velvelin.ads;

/**
 * Hears a native ad's load result, impressions and clicks.
 */
public interface NativeAdListener {
    void onAdLoaded(BaseNativeAd ad);

    void onAdFailed(BaseNativeAd ad, int code, String message);

    void onAdImpression(BaseNativeAd ad);

    void onAdClicked(BaseNativeAd ad);
}
