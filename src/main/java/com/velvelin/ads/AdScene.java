package com.velvelin.ads;

import android.os.Message;
import android.view.View;

import com.adnetwork.AdNetwork;

/**
 * One ad scene: the place where the ad of one SceneType shows. It loads through the ad helper into
 * its AdSlot, keeps the loaded AdItem, gives pages its view and posts R.id.vn (obj = scene name)
 * when loaded. Premium users get no loads; a scene can be switched off (kept in Analytics).
 */
public abstract class AdScene {
    public AppInstance app;
    public SceneType sceneType;
    public int sceneId;
    public AdSlot slot;
    public AdItem content;
    public View adView;
    public boolean loading;
    public boolean showWhenLoaded;

    public AdScene(AppInstance app, SceneType sceneType) {
        this.app = app;
        this.sceneType = sceneType;
        this.sceneId = sceneType.sceneId;
        this.slot = new AdSlot(this);
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getName() {
        return sceneType.getName();
    }

    /** The network format the scene's placement asks for. */
    public int getAdFormat() {
        return AdNetwork.FORMAT_NATIVE;
    }

    public boolean isReady() {
        return content != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    public boolean isActive() {
        return Analytics.getInstance().getBoolean("KEY_SCENE_ACTIVE_" + getName(), true);
    }

    public void setActive(boolean active) {
        Analytics.getInstance().putBoolean("KEY_SCENE_ACTIVE_" + getName(), active);
    }

    /** Loads unless the user is premium, the scene is off or a load is running. */
    public boolean load(boolean scheduled) {
        if (app.isPremium() || !isActive() || loading) {
            return false;
        }
        return tryLoad(scheduled);
    }

    /** A scheduled load always goes out; another only when the refresh policy wants one. */
    public boolean tryLoad(boolean scheduled) {
        AdPlacement placement = sceneType.getConfig().getPlacement();
        if (scheduled || sceneType.getConfig().getRefreshPolicy().shouldLoad(placement)) {
            return loadPlacement(placement);
        }
        return false;
    }

    public boolean loadPlacement(AdPlacement placement) {
        loading = true;
        slot.waiting = true;
        WallpaperHelperController helper = app.getTrackerStore().getHelperController();
        if (placement.isNative()) {
            helper.applyFirstState(slot);
        } else {
            helper.applySecondState(slot);
        }
        return true;
    }

    /** The slot's fill: kept as the scene's content, then onAdLoaded. */
    public void onLoaded(AdItem item) {
        loading = false;
        content = item;
        adView = null;
        sceneType.getConfig().getRefreshPolicy().hold(sceneType.getConfig().getPlacement());
        onAdLoaded(item);
    }

    public void onAdLoaded(AdItem ad) {
        post(R.id.vn);
    }

    public void onLoadFailed() {
        loading = false;
    }

    public void onAdClicked(AdItem ad) {
    }

    /** Counts the impression for the scene's show rule, if it has one. */
    public void onAdShown(AdItem ad) {
        AdManager manager = app.getTrackerStore().getAdManager();
        if (manager.getTriggerConfig(sceneType) != null) {
            manager.getRule(sceneType).recordImpression();
        }
    }

    public void onRewarded(AdItem ad) {
    }

    public void onAdClosed(AdItem ad) {
        if (ad == content) {
            content = null;
            adView = null;
            sceneType.getConfig().getRefreshPolicy().clear();
        }
    }

    /** The shown ad was closed. */
    public void onClosed() {
        if (content != null) {
            onAdClosed(content);
        }
    }

    /** Shows the ad full screen; scenes whose ad sits in a page have nothing to show. */
    public boolean show() {
        return false;
    }

    /** Ready, and let through by the scene's show rule when it has one (a pass counts a trigger). */
    public boolean canShow() {
        if (!isReady()) {
            return false;
        }
        AdManager manager = app.getTrackerStore().getAdManager();
        TriggerConfig trigger = manager.getTriggerConfig(sceneType);
        if (trigger == null) {
            return true;
        }
        FrequencyCappedRule rule = manager.getRule(sceneType);
        if (!rule.shouldShow(trigger)) {
            return false;
        }
        rule.recordTrigger();
        return true;
    }

    /** The loaded ad's view: a banner's own view, or a native ad rendered into the scene's template. */
    public View getAdView() {
        if (content == null) {
            return null;
        }
        if (adView == null) {
            if (content instanceof ViewAdContent) {
                adView = ((ViewAdContent) content).getAdView();
            } else {
                adView = createRenderer().render(content, createNativeView());
            }
        }
        return adView;
    }

    public AdRenderer createRenderer() {
        return app.getTrackerStore().getHelperController().getRenderer();
    }

    public BaseNativeView createNativeView() {
        return new NativeCommonListView(app);
    }

    /** Stops waiting for a load, drops the content and the refresh hold. */
    public void reset() {
        slot.waiting = false;
        loading = false;
        showWhenLoaded = false;
        if (content != null) {
            content.destroy();
        }
        content = null;
        adView = null;
        sceneType.getConfig().getRefreshPolicy().clear();
    }

    public void release() {
        reset();
    }

    /** Posts what on the app's bus with the scene name. */
    public void post(int what) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = getName();
        app.sendMessage(message);
    }
}
