package com.velvelin.ads;

public class AdLoader extends BaseAdLoader {
    public AdLoader(AppInstance controller, BaseRepository callback,
                    WallpaperHelperController key) {
        super(controller, callback);
    }

    public AdRequest loadNativeAd(AdSlot templateAdView,
                                  DefaultFetcher adRequestConfig) {
        AdRequest adWrapper = null;
        try {
            if (AdRequest.isCached(adRequestConfig)) {
                adWrapper = CachedAdRequests.create(templateAdView, adRequestConfig);
            } else {
                adWrapper = createRequest(new NativeAdResultHandler(app, templateAdView), adRequestConfig,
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
        try {
            if (AdRequest.isCached(adSize)) {
                adWrapper = CachedAdRequests.create(bannerAdHolder, adSize);
            } else {
                adWrapper = createRequest(new ResultHandler(app, bannerAdHolder),
                        adSize, 373967130L, null);
                adWrapper.start(callback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adWrapper;
    }
}
