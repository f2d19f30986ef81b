package com.velvelin.ads;

import com.adnetwork.AdNetwork;

/**
 * A scene whose banner shows full screen in InterstitialActivity (its content in the container,
 * with a skip button). Loaded while someone waits for it, it shows at once.
 */
public class BannerScene extends AdScene {

    public BannerScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }

    @Override
    public int getAdFormat() {
        return AdNetwork.FORMAT_BANNER;
    }

    public AdItem getContent() {
        return content;
    }

    @Override
    public void onAdLoaded(AdItem ad) {
        super.onAdLoaded(ad);
        if (showWhenLoaded) {
            showWhenLoaded = false;
            show();
        }
    }

    /** Opens InterstitialActivity for this scene. */
    @Override
    public boolean show() {
        if (!canShow()) {
            return false;
        }
        InterstitialActivity.launch(app, getName());
        return true;
    }

    /** InterstitialActivity is about to draw the content. */
    public void onShown() {
        if (content != null) {
            onAdShown(content);
        }
    }

    /** The user skipped the content. */
    public void onSkipped() {
        onClosed();
    }
}
