/*
 * Passes a page's window.close() on to the listener given at construction.
 */
package com.velvelin.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The WebChromeClient of {@link WebViewFactory}'s views: the page's window.close() is reported. */
public class AppWebChromeClient extends WebChromeClient {
    /**
     * The field is final, so the listener cannot be swapped after construction.
     */
    public final WebEventListener listener;
    public String title;
    public String url;

    public AppWebChromeClient(WebEventListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The listener may be null, and then the close is simply ignored.
        if (listener != null) {
            listener.onEvent();
        }
    }
}
