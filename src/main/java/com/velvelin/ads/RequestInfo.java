package com.velvelin.ads;

/** What a data request is about: its url. */
public class RequestInfo {

    public final String url;

    public RequestInfo(String url) {
        this.url = url;
    }
}
