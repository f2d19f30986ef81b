package com.velvelin.ads;

/**
 * The interstitial of the web wheel: every load shows its ad as soon as it is loaded.
 */
public class WebInterstitialScene extends BannerScene {

    public WebInterstitialScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }

    @Override
    public boolean load(boolean scheduled) {
        setShowWhenLoaded(true);
        return super.load(scheduled);
    }
}
