package com.velvelin.ads;

import android.content.Context;

/** Base of the app services that work over a context. */
public class ContextService<T extends Context> {

    public final T context;

    public ContextService(T context) {
        this.context = context;
    }
}
