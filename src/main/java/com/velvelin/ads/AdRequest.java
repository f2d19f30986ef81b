package com.velvelin.ads;

import com.adnetwork.AdNetwork;

/**
 * One load asked of the ad network for a slot's placement; the answer goes to the result handler.
 */
public class AdRequest implements AdNetwork.LoadListener {
    public AppInstance app;
    public ResultHandler handler;
    public Object config;
    public long id;
    public Object extra;
    public BaseRepository store;

    public AdRequest(AppInstance app, ResultHandler handler, Object config, long id, Object extra) {
        this.app = app;
        this.handler = handler;
        this.config = config;
        this.id = id;
        this.extra = extra;
    }

    /** Whether a kept fill can serve a request with this config. */
    public static boolean isCached(Object config) {
        return CachedAdRequests.has(config);
    }

    /** Sends the request; a fill that comes when nobody waits is kept in store. */
    public void start(BaseRepository store) {
        this.store = store;
        AdPlacement placement = handler.slot.getPlacement();
        AdNetwork.load(app, placement.getUnitId(), placement.getFormat(), this);
    }

    @Override
    public void onAdLoaded(AdNetwork.Ad ad) {
        handler.onResult(this, ad);
    }

    @Override
    public void onAdFailed(int code, String message) {
        handler.onError(this, code, message);
    }
}
