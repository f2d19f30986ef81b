package com.velvelin.ads;

import android.content.Context;

/** Base of the app services that work over a context. */
public class Analytics2<T extends Context> {

    public final T context;

    public Analytics2(T context) {
        this.context = context;
    }
}
