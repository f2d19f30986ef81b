/*
 * Controller that delegates ad work to a WallpaperHelper built in onCreate. The two apply methods
 * each take one setting from the helper and pass it with an ad slot to the helper's ad loader,
 * while the other lifecycle hooks and message handling do nothing.
 */
package com.velvelin.ads;

import android.os.Message;

public class WallpaperHelperController extends BaseController {

    public WallpaperHelper helper;
    /**
     * helper is only created in onCreate. getRenderer, getAdLoader and getSettings dereference it,
     * so they throw if called before onCreate.
     */
    public WallpaperHelperController(AppInstance app, String tag) {
        super(app, tag);
    }

    /**
     * Loads a native ad for the slot using the fetcher from settings; applySecondState differs
     * only in loading a banner with the settings payload.
     */
    public void applyFirstState(AdSlot state) {
        SettingsProvider settings = getSettings();
        DefaultFetcher fetcher = settings.getFetcher();
        getAdLoader().loadNativeAd(state, fetcher);
    }
    public void applySecondState(AdSlot state) {
        SettingsProvider settings = getSettings();
        EventPayload payload = settings.getPayload();
        getAdLoader().loadBannerAd(state, payload);
    }

    @Override
    public void onCreate() {
        helper = new WallpaperHelper(app, this);
    }

    public AdRenderer getRenderer() {
        return helper.getRenderer();
    }

    public AdLoader getAdLoader() {
        return helper.getAdLoader();
    }

    public SettingsProvider getSettings() {
        return helper.getSettings();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

}
