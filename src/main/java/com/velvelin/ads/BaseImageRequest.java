package com.velvelin.ads;

/** A request for one image of the ad module, by url. */
public class BaseImageRequest {

    public final AppInstance app;
    public final AdManager adManager;
    public final String url;

    public BaseImageRequest(AppInstance app, AdManager adManager, String url) {
        this.app = app;
        this.adManager = adManager;
        this.url = url;
    }
}
