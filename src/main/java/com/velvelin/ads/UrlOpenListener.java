package com.velvelin.ads;

/** Told when a web page's link was opened outside the WebView. */
public interface UrlOpenListener {
    void onUrlOpened();
}
