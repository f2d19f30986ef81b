package com.velvelin.ads;

import android.content.Context;

/**
 * One-time setup of the SDK glue for a process that may start without the UI (a push message):
 * the crash and error reporting. Later calls do nothing.
 */
public final class AppSetup {
    public static boolean initialized;

    private AppSetup() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        ReportingInitializer.initCrashAndErrorReporting();
    }
}
