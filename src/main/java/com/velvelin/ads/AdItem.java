package com.velvelin.ads;

import android.app.Activity;
import android.view.View;

import com.adnetwork.AdNetwork;

/**
 * One loaded ad: the network's ad with its texts; its events go to the slot it was loaded for.
 */
public class AdItem implements AdNetwork.EventListener {
    public AdSlot slot;
    public AdNetwork.Ad ad;

    public AdItem(AdSlot slot, AdNetwork.Ad ad) {
        this.slot = slot;
        this.ad = ad;
        ad.setListener(this);
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public String getBody() {
        return ad.getBody();
    }

    public String getCallToAction() {
        return ad.getCallToAction();
    }

    /** Clicks on the view count as clicks on this ad. */
    public void registerView(View view) {
        ad.registerView(view);
    }

    public void show(Activity activity) {
        ad.show(activity);
    }

    public void destroy() {
        ad.destroy();
    }

    @Override
    public void onAdClicked() {
        slot.onClicked(this);
    }

    @Override
    public void onAdShown() {
        slot.onShown(this);
    }

    @Override
    public void onRewarded() {
        slot.onRewarded(this);
    }

    @Override
    public void onAdClosed() {
        slot.onClosed(this);
    }
}
