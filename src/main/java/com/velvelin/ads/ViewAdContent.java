package com.velvelin.ads;

import android.view.View;

import com.adnetwork.AdNetwork;

/**
 * A loaded ad that comes as a ready view (a banner).
 */
public class ViewAdContent extends AdItem {

    public ViewAdContent(AdSlot slot, AdNetwork.Ad ad) {
        super(slot, ad);
    }

    public View getAdView() {
        return ad.getBannerView();
    }
}
