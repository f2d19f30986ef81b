package com.velvelin.ads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's background service: kept running while the home screen lives. */
public class w3dzzzm extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
