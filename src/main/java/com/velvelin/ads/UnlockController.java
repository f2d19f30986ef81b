package com.velvelin.ads;

import android.app.Activity;

import com.adnetwork.AdNetwork;

import java.lang.ref.WeakReference;

/**
 * The rewarded ad that unlocks a wallpaper, shown over the attached activity. It posts R.id.iu
 * when it loads while the user waits (setShowWhenLoaded), R.id.it when a load fails, R.id.iv when
 * the reward is earned and R.id.is when the ad is closed (obj = scene name).
 */
public class UnlockController extends AdScene {
    public WeakReference<Activity> activity;

    public UnlockController(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }

    @Override
    public int getAdFormat() {
        return AdNetwork.FORMAT_REWARDED;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Preloads the ad. */
    public void start() {
        load(false);
    }

    @Override
    public void onAdLoaded(AdItem ad) {
        super.onAdLoaded(ad);
        if (showWhenLoaded) {
            post(R.id.iu);
        }
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        post(R.id.it);
    }

    @Override
    public boolean show() {
        if (!canShow()) {
            return false;
        }
        content.show(activity != null ? activity.get() : null);
        return true;
    }

    @Override
    public void onRewarded(AdItem ad) {
        post(R.id.iv);
    }

    @Override
    public void onAdClosed(AdItem ad) {
        super.onAdClosed(ad);
        post(R.id.is);
    }
}
