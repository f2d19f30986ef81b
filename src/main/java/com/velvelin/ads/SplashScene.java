package com.velvelin.ads;

/**
 * The full-screen ad of the app's entry points (splash, trigger, back home).
 */
public class SplashScene extends BannerScene {

    public SplashScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
