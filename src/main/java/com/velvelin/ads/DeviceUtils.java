package com.velvelin.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Device facts the app keeps. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A random id made on first use and kept for this install. */
    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("w3d_device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
