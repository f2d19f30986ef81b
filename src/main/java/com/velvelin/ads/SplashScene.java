package com.velvelin.ads;

/**
 * The full-screen ad of the app's entry points (splash, trigger, back home).
 */
public class SplashScene extends BannerScene {

    public SplashScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }

    /** The trigger's ad also tells the gift page (R.id.il, obj = the scene name). */
    @Override
    public void onAdLoaded(AdItem ad) {
        super.onAdLoaded(ad);
        if (sceneType == SceneType.TRIGGER) {
            post(R.id.il);
        }
    }
}
