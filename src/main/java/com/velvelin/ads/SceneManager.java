package com.velvelin.ads;

import android.view.View;

/**
 * The registry of the ad scenes, reached as app.getTrackerStore(): each call ends at the scene of
 * SceneType.X.getScene(). It owns the ad helper that loads for the scenes and the ad module.
 */
public class SceneManager {
    public AppInstance app;
    public WallpaperHelperController helperController;
    public AdManager adManager;

    public SceneManager(AppInstance app) {
        this.app = app;
        helperController = new WallpaperHelperController(app, "ad_helper");
        helperController.onCreate();
        adManager = new AdManager(app);
    }

    public AdScene getController(SceneType type) {
        return type.getScene();
    }

    /** A screen asks for the scene's ad. */
    public void load(SceneType type) {
        type.getScene().load(true);
    }

    public void release(SceneType type) {
        type.getScene().release();
    }

    public View getAdView(SceneType type) {
        return type.getScene().getAdView();
    }

    public WallpaperHelperController getHelperController() {
        return helperController;
    }

    public AdManager getAdManager() {
        return adManager;
    }
}
