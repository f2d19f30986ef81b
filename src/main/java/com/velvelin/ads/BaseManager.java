package com.velvelin.ads;

import android.content.Context;

/** Base of the app's stores: holds the application context. */
public class BaseManager {

    public final Context context;

    public BaseManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
