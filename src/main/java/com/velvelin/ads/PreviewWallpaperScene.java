package com.velvelin.ads;

/**
 * The full-screen ad on the way into a preview. It tracks one round from a load to a show or to
 * finish; a round finished unshown stops waiting to show.
 */
public class PreviewWallpaperScene extends BannerScene {
    public boolean done = true;

    public PreviewWallpaperScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }

    @Override
    public boolean load(boolean scheduled) {
        boolean started = super.load(scheduled);
        if (started) {
            done = false;
        }
        return started;
    }

    @Override
    public boolean show() {
        boolean shown = super.show();
        if (shown) {
            finish(true);
        }
        return shown;
    }

    public boolean isDone() {
        return done;
    }

    public void finish(boolean shown) {
        done = true;
        if (!shown) {
            setShowWhenLoaded(false);
        }
    }
}
