/*
 * Drives the wallpaper preview screen. loadData reads the wallpaper id and launch source from the
 * intent and finds the wallpaper in the frame cache, closing the screen if it is not there. It
 * then chooses which ad scene to show. onResume calls handleDownloadState, which builds the layer
 * playlist for a ready wallpaper or resumes or starts its download, and tells the view what
 * happened through numbered message codes. Download events arrive through handleMessage, and
 * request outcomes through receiveResult, which builds the playlist when the matching request
 * succeeds. applyPlaylist saves the layers and settings as the current wallpaper.
 */
package com.velvelin.ads;

import android.content.Intent;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

public class WallpaperPreviewPresenter extends Presenter<WallpaperPreviewFragment> {

    /**
     * Null until loadData finds the wallpaper, and stays null if it is not found.
     */
    public WallpaperItem wallpaper;
    public int tabIndex;
    public int position;

    /**
     * Null until buildPlaylist runs for a ready wallpaper or a successful request.
     */
    public Playlist playlist;

    public boolean isCurrent;
    public boolean previewReady;
    /**
     * 0 when the extra is absent; 1 or 2 mark a launch from a notification.
     */
    public int sourceFrom;

    public WallpaperPreviewPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void loadData() {
        Intent intent = getActivity().getIntent();
        // A missing id extra becomes -1 and is looked up unchanged.
        long wallpaperId = intent.getLongExtra("EXTRA_KEY_WALLPAPER", -1L);
        tabIndex = intent.getIntExtra("EXTRA_KEY_TAB_INDEX", -1);
        position = intent.getIntExtra("EXTRA_KEY_POSITION", -1);
        sourceFrom = intent.getIntExtra("EXTRA_FROM", 0);
        app.logEvent("fun", "preview", "wp_id_" + wallpaperId);
        previewReady = false;
        wallpaper = app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaperId);
        if (wallpaper == null) {
            // Closing here skips the rest of setup. onResume and refreshCurrentState check
            // wallpaper for null because of this early return.
            getActivity().finish();
            return;
        }
        // Compares against the saved current wallpaper id. refreshCurrentState repeats this check
        // when the current wallpaper may have changed.
        isCurrent = (wallpaper.getId() == app.getWallpaperModule().getSettings().getCurrentWallpaperId());
        showInitialScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wallpaper != null) {
            handleDownloadState();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isFromNotification()) {
            openHome();
        }
        // Always returns false, so normal back handling still runs, even after opening home for
        // notification launches.
        return false;
    }

    public void onUnlocked() {
        // Cast assumes the unlock scene's controller is an UnlockController. The setting and
        // top-of-preview scenes are released after it starts.
        AdScene controller = app.getTrackerStore().getController(SceneType.UNLOCK_WALLPAPER);
        ((UnlockController) controller).attach(getActivity());
        ((UnlockController) controller).start();
        app.getTrackerStore().release(SceneType.SETTING_WALLPAPER);
        app.getTrackerStore().release(SceneType.PREVIEW_UI_TOP);
    }

    @Override
    public void refreshCurrentState() {
        if (wallpaper != null) {
            isCurrent = (wallpaper.getId() == app.getWallpaperModule().getSettings().getCurrentWallpaperId());
        }
        super.refreshCurrentState();
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public WallpaperItem getWallpaper() {
        return wallpaper;
    }

    public boolean isCurrentWallpaper() {
        return isCurrent;
    }

    public boolean isFromNotification() {
        return sourceFrom == 1 || sourceFrom == 2;
    }

    public boolean isPreviewReady() {
        return this.previewReady;
    }

    /**
     * Shows the splash scene if ready. Otherwise the preview dialog shows only when it is ready
     * and the launch source is 0; else the top ad scene is loaded.
     */
    public final void showInitialScreen() {
        AdScene guideController = app.getTrackerStore().getController(SceneType.SPLASH);
        if (guideController.isReady()) {
            guideController.show();
        } else {
            PreviewWallpaperScene previewDialogController = (PreviewWallpaperScene) app.getTrackerStore().getController(SceneType.PREVIEW_WALLPAPER);
            if (previewDialogController.isReady() && sourceFrom == 0) {
                previewDialogController.show();
            } else {
                app.getTrackerStore().load(SceneType.PREVIEW_UI_TOP);
            }
        }
        if (isFromNotification()) {
            // Preloads the back-home scene so openHome can show it when a notification launch goes
            // back.
            app.getTrackerStore().load(SceneType.BACK_HOME);
        }
    }

    public void handleDownloadState() {
        DownloadRecord rewardTask = app.getDownloadManager().getRecord(wallpaper.getId());
        // 10001 is the built-in wallpaper whose layers come from local resources
        if (wallpaper.isDownloaded() || wallpaper.getId() == 10001L) {
            playlist = buildPlaylist(wallpaper);
            previewReady = true;
            getView().onMessage(0, playlist);
        } else {
            // State 4 with the file still on disk runs a request that loads the layers from that
            // file; its outcome comes back through receiveResult.
            if (rewardTask != null && rewardTask.getState() == 4) {
                if (new File(rewardTask.getFilePath()).exists()) {
                    WallpaperRequest request = app.getRequestFactory().create(wallpaper.getId());
                    app.getRequestExecutor().execute(getActivity(), request, rewardTask.getFilePath(), "");
                } else {
                    getView().onMessage(3, wallpaper);
                    rewardTask.setState(9);
                    app.getDownloadManager().startDownload(wallpaper);
                }
            } else if (rewardTask != null && rewardTask.getState() != 5) {
                getView().onMessage(3, wallpaper);
                rewardTask.setState(9);
                app.getDownloadManager().startDownload(wallpaper);
            }
        }

        // Sends the view a second message based on the record state, which may be the state just
        // set above. With no record at all, the first block does nothing and only this block
        // starts the download.
        if (rewardTask != null && rewardTask.getState() == 5) {
            getView().onMessage(1, rewardTask);
        } else if (rewardTask != null && rewardTask.getState() == 4) {
            previewReady = true;
            getView().onMessage(2, isCurrent);
        } else if (rewardTask == null || rewardTask.getState() == 9) {
            // The built-in wallpaper never downloads, even when it has no record.
            if (wallpaper.getId() != 10001L) {
                getView().onMessage(3, wallpaper);
                app.getDownloadManager().startDownload(wallpaper);
            }
        }
        if (isFromNotification()) {
            app.logEvent("fun", "notification", "preview");
        }
    }

    public void openHome() {
        // The activity may already be gone when this runs, so nothing launches then.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("With_Interstitial", false);
            intent.putExtra("EXTRA_FROM", 1);
            getActivity().launch(intent);
            SceneType.BACK_HOME.getScene().show();
        }
    }

    @Override
    public void receiveResult(TaskMark event, DataAccessException error, Object result) {
        if (event instanceof WallpaperRequest) {
            // Only success (status 0) for this wallpaper's id builds the playlist. Any other
            // outcome, including a request for a different id, marks this wallpaper's record 9 and
            // downloads it again.
            if (event.getTaskStatus() == 0 && ((WallpaperRequest) event).getWallpaperId() == wallpaper.getId()) {
                playlist = buildPlaylist(wallpaper);
                getView().onMessage(0, playlist);
                getView().onContentLoaded();
            } else {
                DownloadRecord rewardTask = app.getDownloadManager().getRecord(wallpaper.getId());
                rewardTask.setState(9);
                app.getDownloadManager().startDownload(wallpaper);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadRecord task = null;
        switch (msg.what) {
            case R.id.ie:
                if (SceneType.SETTING_WALLPAPER.getName().equals(msg.obj)) {
                    getView().onMessage(10, true);
                }
                // Writes R.id.jh into the incoming message's arg1, where it is visible to whoever
                // handles the message afterward.
                msg.arg1 = R.id.jh;
                break;
            case R.id.iu:
                getView().onMessage(6, null);
                break;
            case R.id.iv:
                getView().onMessage(7, null);
                break;
            case R.id.j4:
                getView().onMessage(12, null);
                break;
            case R.id.k6:
                task = (DownloadRecord) msg.obj;
                // Events for other wallpapers are ignored. For this one, the downloaded file is
                // loaded through a request whose outcome comes back through receiveResult.
                if (task.getWallpaperId() == wallpaper.getId()) {
                    previewReady = true;
                    getView().onMessage(2, isCurrent);
                    WallpaperRequest request = app.getRequestFactory().create(wallpaper.getId());
                    app.getRequestExecutor().execute(getActivity(), request, task.getFilePath(), "");
                }
                break;
            case R.id.vn:
                if (SceneType.SETTING_WALLPAPER.getName().equals(msg.obj)) {
                    getView().onMessage(9, true);
                } else if (SceneType.PREVIEW_UI_TOP.getName().equals(msg.obj)) {
                    getView().onMessage(11, true);
                }
                break;
            case R.id.kd:
                task = (DownloadRecord) msg.obj;
                // Forwards the record as message 1 only when it belongs to the wallpaper on
                // screen.
                if (task.getWallpaperId() == wallpaper.getId()) {
                    getView().onMessage(1, msg.obj);
                }
                break;
            case R.id.is:
                getView().onMessage(5, null);
                break;
            case R.id.it:
                getView().onMessage(4, null);
                break;
        }
    }

    public final Playlist buildPlaylist(WallpaperItem wallpaper1) {
        Playlist playlist1;
        // The built-in wallpaper uses layer resources numbered from 1 and fixed values:
        // sensitivity 0.9, depth 9, scale 1.85.
        if (wallpaper1.getId() == 10001L) {
            playlist1 = new Playlist();
            for (int i = 0; i < wallpaper1.getLayerCount(); ++i) {
                playlist1.addResource(i + 1);
            }
            playlist1.setSensitivity(0.9f);
            playlist1.setDepth(9);
            playlist1.setScale(1.85f);
        } else {
            playlist1 = new Playlist();
            for (int i = 0; i < wallpaper1.getLayerCount(); ++i) {
                // The directory is joined to the id with no separator. For example, directory
                // "d/", id 42 and 3 layers give "d/42_1", "d/42_2" and "d/42_3".
                String uri = app.getConfig().getDirectory() + wallpaper1.getId() + "_" + (i + 1);
                playlist1.addUri("", uri);
            }
            playlist1.setSensitivity(wallpaper1.getSensitivity());
            playlist1.setDepth(wallpaper1.getDepth());
            playlist1.setScale(wallpaper1.getScale());
        }
        return playlist1;
    }

    /**
     * Saves the playlist's paths in order, then marks this presenter's wallpaper as current. The
     * saved depth, scale and sensitivity come from the wallpaper item, not from the playlist, so
     * the playlist should be built for this same wallpaper.
     */
    public void applyPlaylist(Playlist playlist1) {
        ArrayList<String> filePaths = new ArrayList<>();
        for (int i = 0; i < playlist1.size(); ++i) {
            filePaths.add(playlist1.get(i).getPath());
        }
        app.getWallpaperModule().getSettings().setLayerPaths(filePaths);
        app.getWallpaperModule().getSettings().setCurrentWallpaperId(wallpaper.getId());
        app.getWallpaperModule().getSettings().saveDepth(wallpaper.getId(), wallpaper.getDepth());
        app.getWallpaperModule().getSettings().saveScale(wallpaper.getId(), wallpaper.getScale());
        app.getWallpaperModule().getSettings().saveSensitivity(wallpaper.getId(), wallpaper.getSensitivity());
    }
}
