package com.velvelin.ads;

/**
 * The WebViewClient of {@link WebViewFactory}'s views: links are handled by {@link IntentUrlClient},
 * and opening one outside the WebView is reported to the listener.
 */
public class AppWebViewClient extends IntentUrlClient {
    public String url;

    public AppWebViewClient(final WebEventListener listener) {
        super(listener == null ? null : listener::onEvent);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
