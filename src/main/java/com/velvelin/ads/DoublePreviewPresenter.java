/*
 * Runs the double-image wallpaper preview. loadData reads the intent, looks the wallpaper up in
 * the frame cache, and then either finishes the activity or picks an ad scene. Every onResume then
 * calls prepareWallpaper, which checks the wallpaper's download record and either builds the two
 * preview paths, starts a download, or runs a WallpaperRequest on a saved zip. Download messages
 * arrive in handleMessage and the request's outcome in receiveResult. Each result reaches the page
 * as a numbered onMessage call, and previewReady and previewFiles hold what the page reads back.
 */
package com.velvelin.ads;

import android.content.Intent;
import android.os.Message;

import java.io.File;

public class DoublePreviewPresenter extends Presenter<BasePage> {
    public WallpaperItem wallpaper;
    public boolean isFavorite;
    public boolean previewReady;
    public int source;
    public int tabIndex;
    public int position;
    public File[] previewFiles;

    public DoublePreviewPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void loadData() {
        Intent intent = getActivity().getIntent();
        long wallpaperId = intent.getLongExtra("EXTRA_KEY_WALLPAPER", -1L);
        tabIndex = intent.getIntExtra("EXTRA_KEY_TAB_INDEX", -1);
        position = intent.getIntExtra("EXTRA_KEY_POSITION", -1);
        source = intent.getIntExtra("EXTRA_FROM", 0);

        app.logEvent("fun", "preview", "wp_id_" + wallpaperId);

        previewReady = false;
        // Only the cached lists are searched. When nothing matches, the activity finishes and
        // wallpaper stays null, which onResume checks.
        wallpaper = app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaperId);
        if (wallpaper == null) {
            getActivity().finish();
        } else {
            // True only when this wallpaper is the current one in the settings; this is the value
            // sent with message 2.
            isFavorite = wallpaper.getId() == app.getWallpaperModule().getSettings().getCurrentWallpaperId();
            showSplashOrPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (wallpaper != null) {
            prepareWallpaper();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false either way; when the page was opened from a notification, the home
        // activity is launched first.
        if (isFromNotification()) {
            goHome();
        }
        return false;
    }

    @Override
    public void onUnlocked() {
        UnlockController controller = (UnlockController) app.getTrackerStore().getController(SceneType.UNLOCK_WALLPAPER);
        controller.attach(getActivity());
        controller.start();
        app.getTrackerStore().release(SceneType.SETTING_WALLPAPER);
        app.getTrackerStore().release(SceneType.PREVIEW_UI_TOP);
    }

    public File[] getPreviewFiles() {
        return previewFiles;
    }

    public WallpaperItem getWallpaper() {
        return wallpaper;
    }

    public boolean isFromNotification() {
        return source == 1;
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public final void showSplashOrPreview() {
        AdScene splashUIController = app.getTrackerStore().getController(SceneType.SPLASH);
        // The splash scene comes first if it is ready, then the preview scene if it is ready and
        // source is 0; otherwise only a load of the top-of-preview scene is requested.
        if (splashUIController.isReady()) {
            splashUIController.show();
        } else {
            PreviewWallpaperScene previewUIController = (PreviewWallpaperScene) app.getTrackerStore().getController(SceneType.PREVIEW_WALLPAPER);
            if (previewUIController.isReady() && source == 0) {
                previewUIController.show();
            } else {
                app.getTrackerStore().load(SceneType.PREVIEW_UI_TOP);
            }
        }

        // Apart from that choice, a page opened from a notification preloads the back-home scene
        // that goHome shows.
        if (source == 1) {
            app.getTrackerStore().load(SceneType.BACK_HOME);
        }
    }

    public void prepareWallpaper() {
        DownloadManager downloadManager = app.getDownloadManager();
        DownloadRecord download = downloadManager.getRecord(wallpaper.getId());

        // Only a wallpaper that is not yet downloaded and is not id 10001 goes through this block;
        // the states are DownloadRecord's.
        if (!wallpaper.isDownloaded() && (wallpaper.getId() != 10001L)) {
            if ((download != null) && (download.getState() == 4)) {
                File dstFile = new File(download.getFilePath());
                if (dstFile.exists()) {
                    WallpaperRequest request = app.getRequestFactory().create(wallpaper.getId());
                    app.getRequestExecutor().execute(getActivity(), request, download.getFilePath(), ".jpg");
                } else {
                    getView().onMessage(3, wallpaper);
                    // startDownload sets the state to 5 at once, so the check below then sends
                    // message 1 with the record.
                    download.setState(9);
                    app.getDownloadManager().startDownload(wallpaper);
                }
            } else if ((download != null) && (download.getState() != 5)) {
                getView().onMessage(3, wallpaper);
                download.setState(9);
                app.getDownloadManager().startDownload(wallpaper);
            }
        } else {
            previewFiles = buildPreviewFiles(wallpaper);
            previewReady = true;
            getView().onMessage(0, null);
        }

        // This is checked on the record as the block above left it. Example: a record in state 4
        // whose file exists gets a WallpaperRequest above, and then here previewReady is set and
        // message 2 is sent with isFavorite.
        if ((download != null) && (download.getState() == 5)) {
            getView().onMessage(1, download);
        } else if ((download != null) && (download.getState() == 4)) {
            previewReady = true;
            getView().onMessage(2, isFavorite);
        } else if (((download == null) || (download.getState() == 9)) && (wallpaper.getId() != 10001L)) {
            getView().onMessage(3, wallpaper);
            app.getDownloadManager().startDownload(wallpaper);
        }

        if (source == 1) {
            app.logEvent("fun", "notification", "preview");
        }

    }

    public void goHome() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.putExtra("With_Interstitial", false);
            intent.putExtra("EXTRA_FROM", 1);
            getActivity().launch(intent);
            SceneType.BACK_HOME.getScene().show();
        }
    }

    @Override
    public void receiveResult(TaskMark message, DataAccessException exception, Object extra) {
        if (message instanceof WallpaperRequest) {
            // Status 0 on this wallpaper's request builds the paths and sends message 0. Any other
            // outcome, including a request for another wallpaper, resets this wallpaper's record
            // to 9 and downloads it again.
            if (message.getTaskStatus() == 0 &&
                    ((WallpaperRequest) message).getWallpaperId() == wallpaper.getId() ) {
                previewFiles = buildPreviewFiles(wallpaper);
                getView().onMessage(0, null);
            } else {
                app.getDownloadManager().getRecord(wallpaper.getId()).setState(9);
                app.getDownloadManager().startDownload(wallpaper);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.ie:
                if (SceneType.SETTING_WALLPAPER.getName().equals(msg.obj)) {
                    getView().onMessage(10, true);
                }
                // Set for every R.id.ie message, whatever scene name it carries.
                msg.arg1 = R.id.jh;
                break;
            case R.id.k6:
                // This is the download manager's saved-zip message, and records for other
                // wallpapers are ignored. The WallpaperRequest run here reports back through
                // receiveResult.
                DownloadRecord r = (DownloadRecord) msg.obj;
                if (r.getWallpaperId() == wallpaper.getId()) {
                    previewReady = true;
                    getView().onMessage(2, isFavorite);
                    WallpaperRequest request = app.getRequestFactory().create(wallpaper.getId());
                    app.getRequestExecutor().execute(getActivity(), request, r.getFilePath(), ".jpg");
                }
                break;
            case R.id.is:
                getView().onMessage(5, null);
                break;
            case R.id.it:
                getView().onMessage(4, null);
                break;
            case R.id.iu:
                getView().onMessage(6, null);
                break;
            case R.id.iv:
                getView().onMessage(7, null);
                break;
            case R.id.kd:
                // Progress message: this wallpaper's record is forwarded as message 1 and carries
                // the percent.
                DownloadRecord record = (DownloadRecord) msg.obj;
                if (record.getWallpaperId() == wallpaper.getId()) {
                    getView().onMessage(1, msg.obj);
                }
                break;

            case R.id.vn:
                if (SceneType.SETTING_WALLPAPER.getName().equals(msg.obj)) {
                    getView().onMessage(9, true);
                } else if (SceneType.PREVIEW_UI_TOP.getName().equals(msg.obj)) {
                    getView().onMessage(11, true);
                }
                break;
            default:
                break;
        }
    }

    public File[] buildPreviewFiles(WallpaperItem wallpaperItem) {
        // The directory is joined to the id with no separator, so directory /d/ and id 42 give
        // /d/42_1.jpg and /d/42_2.jpg. Only paths are built; the files are not checked.
        String wallpaperLocalFile = app.getConfig().getDirectory() + wallpaperItem.getId();
        File file1 = new File(wallpaperLocalFile + "_1.jpg");
        File file2 = new File(wallpaperLocalFile + "_2.jpg");
        return new File[]{file1, file2};
    }

}
