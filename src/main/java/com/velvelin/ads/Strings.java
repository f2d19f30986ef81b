/*
 * With no format arguments it calls plain getString, so the resource text comes back unformatted.
 */
package com.velvelin.ads;

import android.content.Context;

/** String resources, formatted. */
public final class Strings {

    private Strings() {
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
    }
}
