package com.velvelin.ads;

import android.util.Log;

/** Debug logging through android.util.Log. */
public final class LogUtil {
    public static final String TAG = "W3D";

    private LogUtil() {
    }

    /** Logs label and value as one line under {@link #TAG}. */
    public static void log(String label, String value) {
        Log.d(TAG, label + value);
    }

    /** Logs msg under tag when enabled. */
    public static void log(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
