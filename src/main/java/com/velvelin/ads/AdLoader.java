/*
 * Starts native and banner ad requests for a slot, and reuses a request already cached under the
 * same key. A key pairs the caller's fetcher or payload with the placement's unit id. New requests
 * get a handler for the slot from the inherited createRequest and are started with the inherited
 * callback. Any exception is printed and the method returns whatever was assigned by then,
 * possibly null.
 */
package com.velvelin.ads;

import java.util.Arrays;

public class AdLoader extends BaseAdLoader {
    public AdLoader(AppInstance app, BaseRepository callback,
                    WallpaperHelperController helperController) {
        super(app, callback);
    }

    public AdRequest loadNativeAd(AdSlot slot,
                                  DefaultFetcher fetcher) {
        AdRequest adWrapper = null;
        // Arrays.asList gives a list with value-based equals and hashCode, so equal fetcher and
        // unit-id pairs find the same cache entry.
        Object key = Arrays.asList(fetcher, slot.getPlacement().getUnitId());
        try {
            if (AdRequest.isCached(key)) {
                adWrapper = CachedAdRequests.create(slot, key);
            } else {
                // Only newly created requests are started here; cached ones come back from
                // CachedAdRequests without a start call.
                adWrapper = createRequest(new NativeAdResultHandler(app, slot), key,
                        1707301668L, null);
                adWrapper.start(callback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adWrapper;
    }

    public AdRequest loadBannerAd(AdSlot slot,
                                  EventPayload payload) {
        AdRequest adWrapper = null;
        Object key = Arrays.asList(payload, slot.getPlacement().getUnitId());
        try {
            if (AdRequest.isCached(key)) {
                adWrapper = CachedAdRequests.create(slot, key);
            } else {
                adWrapper = createRequest(new ResultHandler(app, slot),
                        key, 373967130L, null);
                adWrapper.start(callback);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adWrapper;
    }
}
