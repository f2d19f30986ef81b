/*
 * Adapts a publisher banner to the mediation custom-event banner interface. requestBannerAd builds
 * a PublisherAdView for the given unit id and size, copies birthday and gender from the mediation
 * request when there is one, attaches a listener that relays each ad event to the supplied
 * CustomEventBannerListener, and starts loading. The view is kept in adview so the lifecycle
 * callbacks can pause, resume or destroy it. Before the first request those callbacks do nothing,
 * because the field is still null.
 */
package com.google.adn;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AdnCustomEventBanner implements CustomEventBanner {
    /**
     * Null until requestBannerAd runs. Each request replaces it with a new view.
     */
    public PublisherAdView adview;

    @Override
    public void onDestroy() {
        // Reads the field into a local before the null check, so the check and the call use the
        // same reference.
        PublisherAdView publisherAdView = this.adview;
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
    }

    @Override
    public void onPause() {
        PublisherAdView publisherAdView = this.adview;
        if (publisherAdView != null) {
            publisherAdView.pause();
        }
    }

    @Override
    public void onResume() {
        PublisherAdView publisherAdView = this.adview;
        if (publisherAdView != null) {
            publisherAdView.resume();
        }
    }

    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener bannerListener, String id, AdSize size, MediationAdRequest mediationAdRequest, Bundle bundle) {
        this.adview = new PublisherAdView(context);
        this.adview.setAdUnitId(id);
        this.adview.setAdSizes(size);
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (mediationAdRequest != null) {
            // The builder calls chain, so both values land on the same builder. When the mediation
            // request is null, the ad is requested from an unmodified builder.
            builder.setBirthday(mediationAdRequest.getBirthday()).setGender(mediationAdRequest.getGender());
        }
        // The listener captures bannerListener. Each callback null-checks it, so with a null
        // listener events are dropped while the ad still loads.
        this.adview.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                CustomEventBannerListener customEventBannerListener = bannerListener;
                if (customEventBannerListener != null) {
                    customEventBannerListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                CustomEventBannerListener customEventBannerListener = bannerListener;
                if (customEventBannerListener != null) {
                    customEventBannerListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                CustomEventBannerListener customEventBannerListener = bannerListener;
                if (customEventBannerListener != null) {
                    customEventBannerListener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdLeftApplication() {
                CustomEventBannerListener customEventBannerListener = bannerListener;
                if (customEventBannerListener != null) {
                    customEventBannerListener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                CustomEventBannerListener customEventBannerListener = bannerListener;
                if (customEventBannerListener != null) {
                    // Hands the view itself up to mediation. It reads the field at callback time,
                    // so it passes whichever view the field holds when the load completes.
                    customEventBannerListener.onAdLoaded(AdnCustomEventBanner.this.adview);
                }
            }

            @Override
            public void onAdOpened() {
                CustomEventBannerListener customEventBannerListener = bannerListener;
                if (customEventBannerListener != null) {
                    customEventBannerListener.onAdOpened();
                }
            }
        });
        // Loading starts only after the listener is attached, so any load or failure event that
        // follows is relayed.
        this.adview.loadAd(builder.build());
    }
}
