package com.velvelin.ads;

import java.util.Arrays;

public class AdLoader extends BaseAdLoader {
    public AdLoader(AppInstance controller, BaseRepository callback,
                    WallpaperHelperController key) {
        super(controller, callback);
    }

    public AdRequest loadNativeAd(AdSlot templateAdView,
                                  DefaultFetcher adRequestConfig) {
        AdRequest adWrapper = null;
        Object key = Arrays.asList(adRequestConfig, templateAdView.getPlacement().getUnitId());
        try {
            if (AdRequest.isCached(key)) {
                adWrapper = CachedAdRequests.create(templateAdView, key);
            } else {
                adWrapper = createRequest(new NativeAdResultHandler(app, templateAdView), key,
                        1707301668L, null);
                adWrapper.start(callback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adWrapper;
    }

    public AdRequest loadBannerAd(AdSlot bannerAdHolder,
                                  EventPayload adSize) {
        AdRequest adWrapper = null;
        Object key = Arrays.asList(adSize, bannerAdHolder.getPlacement().getUnitId());
        try {
            if (AdRequest.isCached(key)) {
                adWrapper = CachedAdRequests.create(bannerAdHolder, key);
            } else {
                adWrapper = createRequest(new ResultHandler(app, bannerAdHolder),
                        key, 373967130L, null);
                adWrapper.start(callback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adWrapper;
    }
}
