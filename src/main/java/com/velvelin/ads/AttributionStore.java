/*
 * Writes one payload string into the private "attribution" preferences under "payload"; each save
 * replaces the last value, and apply() writes it to disk without blocking the caller.
 */
package com.velvelin.ads;

import android.content.Context;

/** Keeps the last attribution payload in SharedPreferences. */
public final class AttributionStore {
    public static final String PREFS = "attribution";
    public static final String KEY_PAYLOAD = "payload";

    private AttributionStore() {
    }

    public static void save(Context context, String payload) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PAYLOAD, payload).apply();
    }
}
