package com.velvelin.ads;

/**
 * Where one scene's loads land: a request's answer and the loaded ad's events go through the slot
 * to its scene. waiting is true while the scene waits for a load.
 */
public class AdSlot {
    public AdScene scene;
    public boolean waiting;

    public AdSlot(AdScene scene) {
        this.scene = scene;
    }

    public AdPlacement getPlacement() {
        return scene.sceneType.getConfig().getPlacement();
    }

    public void onLoaded(AdItem item) {
        waiting = false;
        item.slot = this;
        scene.onLoaded(item);
    }

    public void onFailed(int code, String message) {
        waiting = false;
        scene.onLoadFailed();
    }

    public void onClicked(AdItem item) {
        scene.onAdClicked(item);
    }

    public void onShown(AdItem item) {
        scene.onAdShown(item);
    }

    public void onRewarded(AdItem item) {
        scene.onRewarded(item);
    }

    public void onClosed(AdItem item) {
        scene.onAdClosed(item);
    }
}
