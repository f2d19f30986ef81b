package com.velvelin.ads;

import com.adnetwork.AdNetwork;

/**
 * The result handler of native loads: the answer is always an AdItem to render.
 */
public class NativeAdResultHandler extends ResultHandler {

    public NativeAdResultHandler(AppInstance app, AdSlot slot) {
        super(app, slot);
    }

    @Override
    public AdItem createItem(AdNetwork.Ad ad) {
        return new AdItem(slot, ad);
    }
}
