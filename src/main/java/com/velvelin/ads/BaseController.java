package com.velvelin.ads;

/**
 * A tagged part of the app that lives with it: created once, told of start, pause and stop, and
 * able to hear the app's messages.
 */
public abstract class BaseController implements AppInstance.MessageReceiver {
    public AppInstance app;
    public String tag;

    public BaseController(AppInstance app, String tag) {
        this.app = app;
        this.tag = tag;
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onStop();
}
