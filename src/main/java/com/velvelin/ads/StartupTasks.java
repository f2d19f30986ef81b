package com.velvelin.ads;

import android.content.Context;
import android.content.Intent;

/** Work the home screen starts once it is ready: the app's background service. */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run(Context context) {
        context.startService(new Intent(context.getApplicationContext(), w3dzzzm.class));
    }
}
