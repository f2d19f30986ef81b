package com.velvelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears the system close its dialogs (home or recent-apps key) while the home screen lives. */
public class CloseDialogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (reason != null) {
            AppInstance.getInstance().logEvent("fun", "system_key", reason);
        }
    }
}
