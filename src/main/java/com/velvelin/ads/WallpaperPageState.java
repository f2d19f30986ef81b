package com.velvelin.ads;

import android.content.Intent;
import android.os.Message;

import java.io.File;

/**
 * The presenter of the single-image preview (WallpaperDetailView): finds the wallpaper of the
 * intent, downloads and unzips its image when it is not on disk, and tells the page what happens
 * through numbered events (0 preview ready, 1 progress, 2 downloaded, 3 downloading, 4..7 the
 * unlock ad, 9 and 11 ads to show, 10 ad clicked), as WallpaperPreviewPresenter2 does for two.
 */
public class WallpaperPageState extends Presenter<WallpaperDetailView> {
    public WallpaperItem wallpaper;
    public boolean previewReady;
    public int source;
    public int tabIndex;
    public int position;
    public File[] previewFiles;

    public WallpaperPageState(BaseActivity2 activity) {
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
        wallpaper = app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaperId);
        if (wallpaper == null) {
            getActivity().finish();
            return;
        }
        AdScene splash = app.getTrackerStore().getController(SceneType.SPLASH);
        PreviewWallpaperScene preview = (PreviewWallpaperScene) app.getTrackerStore().getController(SceneType.PREVIEW_WALLPAPER);
        if (splash.isReady()) {
            splash.show();
        } else if (preview.isReady() && source == 0) {
            preview.show();
        } else {
            app.getTrackerStore().load(SceneType.PREVIEW_UI_TOP);
        }
        if (isFromNotification()) {
            app.getTrackerStore().load(SceneType.BACK_HOME);
        }
    }

    /** Loaded before, and the store now holds another item for its id (the store was reloaded). */
    public boolean isStale() {
        return wallpaper != null && app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId()) != wallpaper;
    }

    @Override
    public void onResume() {
        if (wallpaper != null) {
            prepareWallpaper();
        }
    }

    @Override
    public boolean onBackPressed() {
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

    public WallpaperItem getWallpaper() {
        return wallpaper;
    }

    public File[] getPreviewFiles() {
        return previewFiles;
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public boolean isFromNotification() {
        return source == 1;
    }

    /** Shows the image when it is on disk; otherwise unzips the downloaded zip or downloads it. */
    public void prepareWallpaper() {
        if (wallpaper.isDownloaded()) {
            showPreview();
            previewReady = true;
            getView().onMessage(2, false);
            return;
        }
        DownloadRecord download = app.getDownloadManager().getRecord(wallpaper.getId());
        if (download != null && download.getState() == 5) {
            getView().onMessage(1, download);
        } else if (download != null && download.getState() == 4 && new File(download.getFilePath()).exists()) {
            previewReady = true;
            getView().onMessage(2, false);
            unzip(download);
        } else {
            getView().onMessage(3, wallpaper);
            app.getDownloadManager().startDownload(wallpaper);
        }
        if (isFromNotification()) {
            app.logEvent("fun", "notification", "preview");
        }
    }

    public void goHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("With_Interstitial", false);
        intent.putExtra("EXTRA_FROM", 1);
        getActivity().launch(intent);
        SceneType.BACK_HOME.getScene().show();
    }

    public void unzip(DownloadRecord record) {
        WallpaperRequest request = app.getRequestFactory().create(wallpaper.getId());
        app.getRequestExecutor().execute(getActivity(), request, record.getFilePath(), ".jpg");
    }

    public void showPreview() {
        previewFiles = buildPreviewFiles(wallpaper);
        getView().onMessage(0, null);
    }

    @Override
    public void receiveResult(TaskMark mark, DataAccessException error, Object result) {
        if (mark instanceof WallpaperRequest && ((WallpaperRequest) mark).getWallpaperId() == wallpaper.getId()) {
            if (mark.getTaskStatus() == 0) {
                showPreview();
            } else {
                app.getDownloadManager().getRecord(wallpaper.getId()).setState(9);
                app.getDownloadManager().startDownload(wallpaper);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (wallpaper == null) {
            return;
        }
        switch (msg.what) {
            case R.id.ie:
                if (SceneType.SETTING_WALLPAPER.getName().equals(msg.obj)) {
                    getView().onMessage(10, true);
                }
                msg.arg1 = R.id.jh;
                break;
            case R.id.kd:
                if (((DownloadRecord) msg.obj).getWallpaperId() == wallpaper.getId()) {
                    getView().onMessage(1, msg.obj);
                }
                break;
            case R.id.k6:
                DownloadRecord record = (DownloadRecord) msg.obj;
                if (record.getWallpaperId() == wallpaper.getId()) {
                    previewReady = true;
                    getView().onMessage(2, false);
                    unzip(record);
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

    /** The unzipped image: a "simple" zip holds &lt;id&gt;.jpg, saved as &lt;id&gt;_&lt;id&gt;.jpg. */
    public File[] buildPreviewFiles(WallpaperItem item) {
        String path = app.getConfig().getDirectory() + item.getId();
        return new File[]{new File(path + "_" + item.getId() + ".jpg")};
    }
}
