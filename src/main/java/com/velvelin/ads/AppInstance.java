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
}
