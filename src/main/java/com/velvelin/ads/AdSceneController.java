/*
 * Loads ads for one scene type and tracks an UpdateState, with UPDATING entered only through
 * setState. tryLoad throttles attempts to one per six seconds and may consult the scene's refresh
 * policy. The load callbacks count successes and post messages carrying the scene name to the app.
 * reset restores the initial state and counters.
 */
package com.velvelin.ads;

import android.os.Message;

public class AdSceneController extends AdScene {
    public long lastLoadTime;
    public int loadCount;
    public UpdateState state;
    public RefreshPolicy refreshPolicy;

    public AdSceneController(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
        state = UpdateState.INIT;
    }

    public UpdateState getState() {
        return state;
    }

    @Override
    public boolean tryLoad(boolean scheduled) {
        if (loadCount > 1 && state == UpdateState.UPDATED) {
            return true;
        }

        // Within six seconds of the last attempt nothing loads, and an UPDATING scene with at
        // least one earlier success falls back to UPDATE.
        if (System.currentTimeMillis() - lastLoadTime < 6 * 1000L) {
            if (loadCount > 0 && state == UpdateState.UPDATING) {
                state = UpdateState.UPDATE;
            }
            return false;
        }

        // The timestamp is stored before the placement check, so a missing placement still starts
        // a new six-second window.
        lastLoadTime = System.currentTimeMillis();
        AdPlacement placement = sceneType.getConfig().getPlacement();
        if (placement == null) {
            return false;
        }
        refreshPolicy = sceneType.getConfig().getRefreshPolicy();
        // A scheduled call skips the refresh policy's shouldLoad check.
        if (scheduled || refreshPolicy.shouldLoad(placement)) {
            return loadPlacement(placement);
        }
        return false;
    }

    @Override
    public void onAdLoaded(AdItem ad) {
        ++loadCount;

        if (loadCount > 1 && state == UpdateState.UPDATING) {
            state = UpdateState.UPDATED;
        }

        Message message = Message.obtain();
        message.obj = sceneType.getName();
        message.what = R.id.vn;

        app.sendMessage(message);
    }

    @Override
    public void onAdClosed(AdItem ad) {
        super.onAdClosed(ad);

        if (refreshPolicy != null) {
            refreshPolicy.clear();
        }
    }

    @Override
    public AdRenderer createRenderer() {
        return new CommonAdRenderer(app);
    }

    @Override
    public BaseNativeView createNativeView() {
        return new NativeCommonListView(app);
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();

        // A failure during an update that follows earlier successes becomes UPDATE_FAIL. A failure
        // before any success becomes UPDATE.
        if (loadCount > 0 && state == UpdateState.UPDATING) {
            state = UpdateState.UPDATE_FAIL;
        } else if (loadCount == 0) {
            state = UpdateState.UPDATE;
        }
    }

    @Override
    public void reset() {
        super.reset();
        state = UpdateState.INIT;
        loadCount = 0;
        lastLoadTime = 0L;
    }

    @Override
    public void onAdClicked(AdItem ad) {
        super.onAdClicked(ad);

        Message message = Message.obtain();
        message.obj = sceneType.getName();
        message.what = R.id.ie;
        app.sendMessage(message);
    }

    public void setState(UpdateState state) {
        this.state = state;
    }

    @Override
    public void onAdShown(AdItem ad) {
    }
}
