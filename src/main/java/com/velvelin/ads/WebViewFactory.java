/*
 * Builds a configured WebView for one page. Both its web client and its chrome client hold the
 * URL, each with an empty event listener, and the chrome client also holds the title. It then sets
 * storage, cache, zoom and JavaScript options and exposes a JsBridge object to page scripts under
 * the name Android. Databases and the app cache use the app's cache directory.
 */
package com.velvelin.ads;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

public class WebViewFactory {
    public static WebView createWebView(Context context, String uri, String pageTitle) {
        WebView webView = new AppWebView(context);
        AppWebViewClient client = new AppWebViewClient(new WebEventListener() {
            @Override
            public void onEvent() {

            }
        });
        client.setUrl(uri);
        webView.setWebViewClient(client);
        AppWebChromeClient wcc = new AppWebChromeClient(new WebEventListener() {
            @Override
            public void onEvent() {

            }
        });
        wcc.setTitle(pageTitle);
        wcc.setUrl(uri);

        webView.setWebChromeClient(wcc);
        WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        // Pages loaded from file URLs may not read other files or other origins, while
        // setAllowFileAccess below still lets the view load file URLs.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);

        File tf = AppInstance.getInstance().getCacheDir();
        String cachePath = tf.getAbsolutePath();
        ws.setDatabaseEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDatabasePath(cachePath);
        ws.setAppCachePath(cachePath);
        ws.setAppCacheEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setSaveFormData(false);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setBlockNetworkImage(false);
        webView.addJavascriptInterface(new JsBridge(), "Android");

        // TextUtils.isEmpty accepts null, so a null or empty uri leaves multiple-window support at
        // the WebView default.
        if (!TextUtils.isEmpty(uri)) {
            ws.setSupportMultipleWindows(true);
        }

        return webView;
    }
}
