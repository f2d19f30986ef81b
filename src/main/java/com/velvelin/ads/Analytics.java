/*
 * Stores flags, counters and times by string key in one private SharedPreferences file, through a
 * single instance made on first use.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key/value store over one SharedPreferences file. */
public class Analytics {

    private static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /**
     * The file is looked up on every call through the application object, which is only set in its
     * onCreate. Before that, getInstance() returns null and any call here throws
     * NullPointerException.
     */
    private SharedPreferences prefs() {
        return AppInstance.getInstance().getSharedPreferences("w3d_analytics", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background. A get right after it already sees the new
        // value, but a crash before the write can lose it.
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }
}
