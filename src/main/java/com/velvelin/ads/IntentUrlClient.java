/*
 * Hands links tapped in a WebView to other apps. URLs starting with "http" stay in the WebView.
 * Any other URL is parsed into an Intent, checked against installed activities and launched, and
 * the listener hears of each launch that succeeds.
 */
package com.velvelin.ads;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class IntentUrlClient extends WebViewClient {

    public UrlOpenListener listener;

    public IntentUrlClient(UrlOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A prefix check, so both http and https URLs return false and the WebView loads them
        // itself.
        if (url.startsWith("http")) {
            return false;
        }
        Intent intent;
        try {
            // The prefix picks the parse mode; any other scheme becomes a plain ACTION_VIEW intent
            // on the parsed Uri.
            if (url.startsWith("android-app://")) {
                intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
            } else if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else {
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            // setFlags replaces any flags carried in the URI with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (URISyntaxException e) {
            return false;
        }
        // When nothing resolves, returning true stops the WebView from trying to load the scheme,
        // and nothing opens.
        if (view.getContext().getPackageManager().resolveActivity(intent, 0) == null) {
            return true;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setSelector(null);
        // A page never names the target activity: every intent is resolved through BROWSABLE
        // intent filters.
        intent.setComponent(null);
        try {
            view.getContext().startActivity(intent);
            if (listener != null) {
                listener.onUrlOpened();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
