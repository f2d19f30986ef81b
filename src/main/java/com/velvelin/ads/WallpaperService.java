package com.velvelin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the config tasks off the main thread: loading the stored (or bundled) config into the store's
 * tabs, and fetching the cloud config. Each ends with its mark's status (0 when it went well) handed
 * to the task callbacks.
 */
public class WallpaperService {

    public final AppInstance app;
    public Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "w3d-config");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private int running;

    public WallpaperService(AppInstance app) {
        this.app = app;
    }

    /** Reads the config (force: the bundled one again) and splits its wallpapers into the tabs. */
    public void loadConfig(Context context, LoadWallpaperConfigTaskMark mark, boolean force) {
        running++;
        executor.execute(() -> {
            List<WallpaperItem> items = app.getProviderFactory().provideConfigPresenter().queryItemsByFlag(force);
            main.post(() -> {
                running--;
                if (items != null) {
                    new WallpaperListLoader(app, new LoadRequest("config", null))
                            .onLoaded(new LoadResult("config", new ArrayList<>(items)));
                }
                mark.setTaskStatus(items != null && !items.isEmpty() ? 0 : 1);
                mark.deliver(context, null, items);
            });
        });
    }

    /** Whether a config load is still on its way (counted on the main thread). */
    public boolean isRunning() {
        return running > 0;
    }

    /** Fetches the cloud config stored on the server under key and stores it for the next load. */
    public void fetchConfig(Context context, HttpWallpaperConfigTaskMark mark, String key) {
        executor.execute(() -> {
            DataAccessException error = null;
            try {
                app.getProviderFactory().provideConfigPresenter().queryItemsByName(key);
                mark.setTaskStatus(0);
            } catch (DataAccessException e) {
                error = e;
                mark.setTaskStatus(1);
            }
            mark.deliver(context, error, null);
        });
    }
}
