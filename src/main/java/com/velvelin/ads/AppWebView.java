package com.velvelin.ads;

import android.content.Context;
import android.webkit.WebView;

/** The app's WebView; {@link WebViewFactory} configures it. */
public class AppWebView extends WebView {
    public AppWebView(Context context) {
        super(context);
    }
}
