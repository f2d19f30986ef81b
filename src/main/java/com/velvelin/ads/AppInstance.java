package com.velvelin.ads;

import android.app.Application;

/** The Application: the one object the pages, presenters and services share. */
public class AppInstance extends Application {

    private static AppInstance instance;

    public static AppInstance getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Records an analytics event (category, action, label) in the log. */
    public void logEvent(String category, String action, String label) {
        LogUtil.log(true, "event", category + "," + action + "," + label);
    }

    /** The message bus's receivers: each is handed every message sent, in turn. */
    public final java.util.List<android.os.Handler.Callback> messageReceivers = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Hands msg to every receiver on the main looper. */
    public void sendMessage(final android.os.Message msg) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (android.os.Handler.Callback receiver : messageReceivers) {
                receiver.handleMessage(msg);
            }
        });
    }
}
