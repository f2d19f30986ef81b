package com.velvelin.ads;

import com.adnetwork.AdNetwork;

/**
 * Hands a request's answer to its slot as an AdItem (a ViewAdContent for an ad that comes as a
 * view). A fill the slot no longer waits for goes to the request's store.
 */
public class ResultHandler {
    public AppInstance app;
    public AdSlot slot;

    public ResultHandler(AppInstance app, AdSlot slot) {
        this.app = app;
        this.slot = slot;
    }

    public void onResult(AdRequest request, AdNetwork.Ad ad) {
        AdItem item = createItem(ad);
        if (slot.waiting) {
            slot.onLoaded(item);
        } else if (request.store instanceof CachedAdRequests) {
            ((CachedAdRequests) request.store).keep(request.config, item);
        } else {
            item.destroy();
        }
    }

    public void onError(AdRequest request, int code, String message) {
        if (slot.waiting) {
            slot.onFailed(code, message);
        }
    }

    public AdItem createItem(AdNetwork.Ad ad) {
        if (ad.getBannerView() != null) {
            return new ViewAdContent(slot, ad);
        }
        return new AdItem(slot, ad);
    }
}
