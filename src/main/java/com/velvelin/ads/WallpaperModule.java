/*
 * Groups the wallpaper state the app shares. It holds two fixed tabs, a query factory, per-tab
 * sets of rows waiting for a refresh, and the two config task marks. It also keeps an in-memory
 * history of applied and unlocked ids, the config-loading service, and the
 * SharedPreferences-backed settings of the applied 3D wallpaper. Each holder is created once with
 * the module and handed out by its getter, so every caller of a getter shares the same instance.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The wallpaper parts of the app: the store, the home tabs and their queries, the rows waiting for a
 * refresh per tab, the task marks, the loading service, the applied wallpaper's settings and the
 * applied/unlocked history.
 */
public class WallpaperModule {

    /** The home tabs: 0 the 3D wallpapers, 1 the double ones. */
    public static class Tabs {
        /**
         * Tab i sits at array position i, so getTab needs 0 <= index < getCount(); any other index
         * throws ArrayIndexOutOfBoundsException.
         */
        public final WallpaperTab[] tabs = {new WallpaperTab(0), new WallpaperTab(1)};

        public WallpaperTab getTab(int index) {
            return tabs[index];
        }

        public int getCount() {
            return tabs.length;
        }
    }

    /** Makes the list query of a tab. */
    public static class QueryFactory {
        public QueryCriteria forTab(int tabIndex) {
            // A new criteria object on each call; forTab(1) gives QueryCriteria(1, 0).
            return new QueryCriteria(tabIndex, 0);
        }
    }

    /** Per tab, the rows changed while the tab was not showing. */
    public static class UpdateTracker {
        /**
         * Keyed by tab index. Every known tab gets its own empty set up front, so get(i) is
         * non-null for 0..tabCount-1 and null for any other key.
         */
        public final SparseArray<HashSet<Integer>> pendingUpdates = new SparseArray<>();

        public UpdateTracker(int tabCount) {
            for (int i = 0; i < tabCount; i++) {
                pendingUpdates.put(i, new HashSet<>());
            }
        }

        public SparseArray<HashSet<Integer>> getPendingUpdates() {
            return pendingUpdates;
        }
    }

    /** The marks of the config tasks. */
    public static class TaskMarkPool {
        /**
         * Made once with the pool; every call to a getter returns the same mark object.
         */
        public final LoadWallpaperConfigTaskMark loadConfigMark = new LoadWallpaperConfigTaskMark();
        public final HttpWallpaperConfigTaskMark httpConfigMark = new HttpWallpaperConfigTaskMark();

        public LoadWallpaperConfigTaskMark getLoadConfigMark() {
            return loadConfigMark;
        }

        public HttpWallpaperConfigTaskMark getHttpConfigMark() {
            return httpConfigMark;
        }
    }

    /** The applied 3D wallpaper: its id, layer files, and per-id depth, scale and sensitivity. */
    public static class Settings {
        public final SharedPreferences prefs;

        public Settings(Context context) {
            // All keys below share this one private preferences file.
            prefs = context.getSharedPreferences("w3d_wallpaper_settings", Context.MODE_PRIVATE);
        }

        public long getCurrentWallpaperId() {
            // -1 when no id has been saved.
            return prefs.getLong("current_id", -1L);
        }

        public void setCurrentWallpaperId(long id) {
            prefs.edit().putLong("current_id", id).apply();
        }

        public void setLayerPaths(ArrayList<String> paths) {
            // The list is kept as one JSON array string; a null entry is written as JSON null,
            // which getLayerPaths turns back into null.
            prefs.edit().putString("layer_paths", new JSONArray(paths).toString()).apply();
        }

        public void saveDepth(long id, int depth) {
            // Keys carry the wallpaper id, so each wallpaper keeps its own values: id 42 uses
            // depth_42, scale_42 and sensitivity_42.
            prefs.edit().putInt("depth_" + id, depth).apply();
        }

        public void saveScale(long id, float scale) {
            prefs.edit().putFloat("scale_" + id, scale).apply();
        }

        public void saveSensitivity(long id, float sensitivity) {
            prefs.edit().putFloat("sensitivity_" + id, sensitivity).apply();
        }

        /** The saved layer paths, in order; null for a layer saved without one. */
        public ArrayList<String> getLayerPaths() {
            ArrayList<String> paths = new ArrayList<>();
            try {
                // The "[]" default gives an empty list when nothing has been saved.
                JSONArray array = new JSONArray(prefs.getString("layer_paths", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    paths.add(array.isNull(i) ? null : array.getString(i));
                }
            } catch (JSONException e) {
                // A stored string that fails to parse yields an empty list, not the entries read
                // before the error.
                paths.clear();
            }
            return paths;
        }

        public int getDepth(long id) {
            // 0 (0f for scale and sensitivity) when that wallpaper's value was never saved.
            return prefs.getInt("depth_" + id, 0);
        }

        public float getScale(long id) {
            return prefs.getFloat("scale_" + id, 0f);
        }

        public float getSensitivity(long id) {
            return prefs.getFloat("sensitivity_" + id, 0f);
        }
    }

    /** Wallpapers applied and unlocked in this run. */
    public static class History {
        /**
         * Held only in memory, so both sets start empty with each new module.
         */
        public final HashSet<Long> applied = new HashSet<>();
        /**
         * Unlocked ids are int and applied ids long; lookups must use the same boxed type, since
         * Long 5 and Integer 5 are different set keys.
         */
        public final HashSet<Integer> unlocked = new HashSet<>();

        public void addApplied(long id) {
            applied.add(id);
        }

        public void addUnlocked(int id) {
            unlocked.add(id);
        }
    }

    public final AppInstance app;
    public final Tabs tabs = new Tabs();
    public final QueryFactory queryFactory = new QueryFactory();
    /**
     * Must stay below tabs: field initialisers run top to bottom, and tabs would still be null
     * here otherwise.
     */
    public final UpdateTracker updateTracker = new UpdateTracker(tabs.getCount());
    public final TaskMarkPool taskMarkPool = new TaskMarkPool();
    public final History history = new History();
    public final WallpaperService wallpaperService;
    public final Settings settings;

    public WallpaperModule(AppInstance app) {
        this.app = app;
        this.wallpaperService = new WallpaperService(app);
        // The app doubles as the Context that opens the settings' preferences file.
        this.settings = new Settings(app);
    }

    public FrameCacheStrategy getFrameCacheStrategy() {
        // No field holds this; each call asks the provider factory again.
        return app.getProviderFactory().provideFrameCacheStrategy();
    }

    public Tabs getTabs() {
        return tabs;
    }

    public QueryFactory getQueryFactory() {
        return queryFactory;
    }

    public UpdateTracker getUpdateTracker() {
        return updateTracker;
    }

    public TaskMarkPool getTaskMarkPool() {
        return taskMarkPool;
    }

    public WallpaperService getWallpaperService() {
        return wallpaperService;
    }

    public Settings getSettings() {
        return settings;
    }

    public History getHistory() {
        return history;
    }
}
