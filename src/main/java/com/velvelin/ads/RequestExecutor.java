package com.velvelin.ads;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs unzip requests off the main thread through {@link WallpaperFileManager#putString}: the
 * zip's entries become &lt;id&gt;_&lt;entry&gt;&lt;suffix&gt; files in the download folder. The
 * result goes to the task callbacks and to the screen that asked.
 */
public class RequestExecutor {

    public final AppInstance app;
    public final WallpaperFileManager fileManager;
    public Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "w3d-unzip");
        thread.setDaemon(true);
        return thread;
    });

    public RequestExecutor(AppInstance app) {
        this.app = app;
        this.fileManager = new WallpaperFileManager(new CounterModule(app), app);
    }

    public void execute(Context context, WallpaperRequest request, String zipPath, String suffix) {
        executor.execute(() -> {
            DataAccessException error = null;
            try {
                fileManager.putString(zipPath, suffix);
                request.setTaskStatus(0);
            } catch (DataAccessException e) {
                error = e;
                request.setTaskStatus(1);
            }
            request.deliver(context, error, zipPath);
        });
    }
}
