package com.velvelin.ads;

import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetches wallpaper zips from the content server, one record per wallpaper. While a zip comes in
 * the record is in state 5 and R.id.kd (obj: the record) tells its progress; when it is saved the
 * record goes to 4 and R.id.k6 (obj: the record) is sent; a failed download leaves state 9.
 */
public class DownloadManager {

    public final AppInstance app;
    public final DownloadRepository repository;
    public final Map<Long, DownloadRecord> records = new HashMap<>();
    public Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "w3d-download");
        t.setDaemon(true);
        return t;
    });

    public DownloadManager(AppInstance app) {
        this.app = app;
        this.repository = new DownloadRepository(app);
        try {
            for (List<DownloadRecord> list : repository.loadAll().values()) {
                for (DownloadRecord r : list) {
                    // a download cut off by the last exit starts again
                    if (r.getState() == 5) {
                        r.setState(9);
                    }
                    records.put(r.getWallpaperId(), r);
                }
            }
        } catch (DataAccessException e) {
            repository.reset();
        }
    }

    public DownloadRepository getRepository() {
        return repository;
    }

    /** The wallpaper's record, or null when it was never downloaded. */
    public synchronized DownloadRecord getRecord(long wallpaperId) {
        return records.get(wallpaperId);
    }

    /** Fetches the wallpaper's zip from its resource URL, unless it is already coming in. */
    public synchronized void startDownload(WallpaperItem item) {
        DownloadRecord record = records.get(item.getId());
        if (record == null) {
            record = new DownloadRecord(item.getId(), app.getConfig().getFilePath(item.getId()));
            records.put(item.getId(), record);
        }
        if (record.getState() == 5) {
            return;
        }
        record.setState(5);
        record.progress = 0;
        repository.save(record);
        final DownloadRecord r = record;
        executor.execute(() -> {
            File file = new File(r.getFilePath());
            try {
                app.getNetwork().download(item.getResourceUrl(), file, percent -> {
                    if (percent != r.progress) {
                        r.progress = percent;
                        post(R.id.kd, r);
                    }
                });
                r.setSize(file.length());
                r.setState(4);
                repository.save(r);
                post(R.id.k6, r);
            } catch (DataAccessException e) {
                r.setState(9);
                repository.save(r);
            }
        });
    }

    private void post(int what, DownloadRecord record) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = record;
        msg.arg1 = record.getProgress();
        app.sendMessage(msg);
    }
}
