/*
 * Adapts a publisher interstitial to the mediation custom-event interstitial interface in two
 * steps. First, requestInterstitialAd creates the PublisherInterstitialAd, attaches a listener
 * that relays every ad event to the supplied CustomEventInterstitialListener, copies birthday and
 * gender from the mediation request when present, and starts loading. Later, showInterstitial
 * displays the ad. The ad is held in interstitialAd between those two calls. Unlike the banner
 * adapter, the lifecycle callbacks here have empty bodies.
 */
package com.google.adn;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventListener;

public class AdnCustomEventInterstitial implements CustomEventInterstitial {
    /**
     * Null until requestInterstitialAd runs, which is why showInterstitial checks it. A later
     * request replaces it with a fresh ad.
     */
    public PublisherInterstitialAd interstitialAd;

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(Context context, final CustomEventInterstitialListener interstitialListener, String id, MediationAdRequest mediationAdRequest, Bundle bundle) {
        this.interstitialAd = new PublisherInterstitialAd(context);
        this.interstitialAd.setAdUnitId(id);
        // The listener is set before loadAd further down, so events from the load are relayed.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Most callbacks go through the CustomEventListener supertype, because the methods
                // they call are declared there.
                CustomEventListener customEventListener = interstitialListener;
                if (customEventListener != null) {
                    customEventListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                CustomEventListener customEventListener = interstitialListener;
                if (customEventListener != null) {
                    customEventListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                CustomEventListener customEventListener = interstitialListener;
                if (customEventListener != null) {
                    customEventListener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdLeftApplication() {
                CustomEventListener customEventListener = interstitialListener;
                if (customEventListener != null) {
                    customEventListener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                // Only onAdLoaded needs the interstitial listener type. It passes no view, because
                // the ad is displayed later through showInterstitial rather than handed over.
                CustomEventInterstitialListener customEventInterstitialListener = interstitialListener;
                if (customEventInterstitialListener != null) {
                    customEventInterstitialListener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                CustomEventListener customEventListener = interstitialListener;
                if (customEventListener != null) {
                    customEventListener.onAdOpened();
                }
            }
        });
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // Without a mediation request, the load proceeds with an unmodified builder.
        if (mediationAdRequest != null) {
            builder.setBirthday(mediationAdRequest.getBirthday()).setGender(mediationAdRequest.getGender());
        }
        this.interstitialAd.loadAd(builder.build());
    }

    @Override
    public void showInterstitial() {
        PublisherInterstitialAd publisherInterstitialAd = this.interstitialAd;
        if (publisherInterstitialAd != null) {
            // The only guard is the null check; whether the ad has finished loading is not checked
            // here.
            publisherInterstitialAd.show();
        }
    }
}
