/*
 * Presenter for WallpaperView that starts wallpaper config loading, turns Android messages and
 * task results into numbered view events, and tears down its resources. init registers this object
 * as a storage callback, loads two list trackers and registers a receiver for closing system
 * dialogs. onDestroy undoes those steps, and also releases the preview tracker, releases
 * ResourceManager and stops a service. onReady applies the theme config and runs startup tasks.
 * Purchase callbacks from LoadCallback switch tracking and may post a message back to the app.
 */
package com.velvelin.ads;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import java.util.List;

public class WallpaperPresenter extends Presenter<WallpaperView> implements LoadCallback {

    /**
     * Gates the receiveResult log lines written under TAG.
     */
    public static boolean debugEnabled = false;
    public static final String TAG = "yq";

    public WallpaperPresenter(BaseActivity activity) {
        super(activity);

    }

    @Override
    public void init() {
        this.app.getStorage().addCallback(this);
        this.app.getTrackerStore().load(SceneType.LIST_2);
        this.app.getTrackerStore().load(SceneType.LIST_3);

        closeDialogReceiver = new CloseDialogReceiver();
        // Registered in init and unregistered in onDestroy, so onDestroy must only run after init.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onReady() {
        applyWallpaperTheme();
        StartupTasks.run(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.app.getStorage().clearCallbacks();

        getActivity().unregisterReceiver(closeDialogReceiver);

        this.app.getTrackerStore().release(SceneType.LIST_2);
        this.app.getTrackerStore().release(SceneType.LIST_3);
        this.app.getTrackerStore().release(SceneType.PREVIEW_WALLPAPER);

        // Failures here and when stopping the service are printed and swallowed, so the remaining
        // cleanup still runs.
        try {
            this.app.onActiveChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResourceManager.getInstance().release();

        try {
            Intent myIntent = new Intent(getActivity().getApplicationContext(), w3dzzzm.class);
            getActivity().stopService(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the tracker for this type to be a PreviewWallpaperScene. A preview that is
        // still unfinished on resume is finished with false.
        PreviewWallpaperScene mLstPreviewTracker = (PreviewWallpaperScene) this.app.getTrackerStore().getController(SceneType.PREVIEW_WALLPAPER);
        if (!mLstPreviewTracker.isDone()) {
            mLstPreviewTracker.finish(false);
        }
    }

    /**
     * Assigned in init and null before it runs.
     */
    public BroadcastReceiver closeDialogReceiver;

    /**
     * The dialog appears only when the app is not yet rated and a wallpaper has been applied. It
     * cannot be cancelled. Otherwise, if the user is not premium, the timer starts instead.
     */
    public final void showRateDialogIfNeeded() {
        if (!Analytics.getInstance().getBoolean("KEY_MAIN_UI_RATED") && Analytics.getInstance().getBoolean("apply_wallpaper")) {
            RateDialog rateDialog = new RateDialog();
            rateDialog.setCancelable(false);
            rateDialog.show(getActivity().getSupportFragmentManager(), "RateFragment");
        } else if (!this.app.isPremium()) {
            SubGuideTimer.start();
        }
    }

    /**
     * Starts a non-forced load of the local config and, separately, an HTTP fetch keyed by a fixed
     * string. receiveResult tells the two apart by task mark type.
     */
    public void applyWallpaperTheme() {
        WallpaperModule wm = this.app.getWallpaperModule();
        LoadWallpaperConfigTaskMark config = wm.getTaskMarkPool().getLoadConfigMark();
        wm.getWallpaperService().loadConfig(getActivity(), config, false);

        HttpWallpaperConfigTaskMark httpMark = wm.getTaskMarkPool().getHttpConfigMark();
        wm.getWallpaperService().fetchConfig(getActivity(), httpMark, "c5a33fd6_theme");
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The non-forced load is skipped while a config load is running, whereas j2
            // always loads with the flag set to true.
            case R.id.je:
                if (!this.app.getWallpaperModule().getWallpaperService().isRunning()) {
                    WallpaperModule wm = this.app.getWallpaperModule();
                    LoadWallpaperConfigTaskMark config = wm.getTaskMarkPool().getLoadConfigMark();
                    wm.getWallpaperService().loadConfig(getActivity(), config, false);
                }
                break;
            case R.id.j2:
                WallpaperModule wm = this.app.getWallpaperModule();
                LoadWallpaperConfigTaskMark config = wm.getTaskMarkPool().getLoadConfigMark();
                wm.getWallpaperService().loadConfig(getActivity(), config, true);
                break;
            case R.id.cj:
                // The message object must be a String; any other type throws ClassCastException.
                String url = (String) msg.obj;
                dispatchMessage(url);
                break;
            // The ke id maps to view code 3 here. onComplete posts ke to the app when a
            // subscription is confirmed.
            case R.id.ke:
                getView().onMessage(3, null);
                break;
            case R.id.vn:
                getView().onMessage(6, msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Sends view code 4 with the URL as its data; handleMessage uses this for cj.
     */
    public final void dispatchMessage(String url) {
        getView().onMessage(4, url);
    }


    @Override
    public void receiveResult(TaskMark taskMark, DataAccessException dae, Object any) {
        if (taskMark instanceof LoadWallpaperConfigTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                getView().onMessage(1, null);
                LogUtil.log(debugEnabled, TAG, "receiveResult LoadWallpaperConfigTaskMark HANDLE_OVER");
            } else {
                getView().onMessage(5, null);
                LogUtil.log(debugEnabled, TAG, "receiveResult LoadWallpaperConfigTaskMark HANDLE_OTHER");
            }
        } else if (taskMark instanceof HttpWallpaperConfigTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                LogUtil.log(debugEnabled, TAG, "receiveResult HttpWallpaperConfigTaskMark HANDLE_OVER");
            } else {
                LogUtil.log(debugEnabled, TAG, "receiveResult HttpWallpaperConfigTaskMark HANDLE_OTHER");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1001 is the only one handled; other results are ignored.
        if (requestCode == 1001) {
            showRateDialogIfNeeded();
        }
    }

    @Override
    public void onProgress(int i) {
        ToastUtil.showShort("Google Play Billing Client Error.");
    }

    @Override
    public void onSuccess(List<PurchaseInfo> list) {

    }

    @Override
    public void onComplete(boolean subscribeOrNot) {
        // Tracking follows the subscription result in both cases, but the ke message is posted
        // only when subscribed.
        app.setTrackingEnabled(subscribeOrNot);
        if (subscribeOrNot) {
            app.sendEmptyMessage(R.id.ke);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError() {
    }
}
