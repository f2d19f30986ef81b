/*
 * Checks under Robolectric how the app's web views are built and how IntentUrlClient handles URLs.
 * The factory's view gets JavaScript, the "Android" bridge and the app's WebViewClient, with
 * multiple windows only for a non-empty URL and title. Plain https links stay in the WebView; the
 * intent:, android-app: and market: links tested are consumed, and one starts an activity only
 * when the package manager resolves it.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private final AppInstance app = AppInstance.getInstance();
    private int opened;

    @Test
    public void factoryBuildsConfiguredWebViewWithBridge() {
        WebView view = WebViewFactory.createWebView(app, "https://example.com/", "Title");
        assertTrue(view instanceof AppWebView);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().supportMultipleWindows());
        assertTrue(shadowOf(view).getJavascriptInterface("Android") instanceof JsBridge);
        assertTrue(shadowOf(view).getWebViewClient() instanceof AppWebViewClient);
        assertFalse(WebViewFactory.createWebView(app, "", "").getSettings().supportMultipleWindows());
    }

    @Test
    public void urlsStayOpenAsIntentsOrAreSwallowed() {
        // The callback counts each link the client hands to an activity; it must stay at 0 while
        // nothing resolves.
        IntentUrlClient client = new IntentUrlClient(() -> opened++);
        WebView view = new WebView(app);
        // Returning false lets the WebView load the https page itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/a"));
        assertTrue(client.shouldOverrideUrlLoading(view, "intent://scan/#Intent;scheme=zxing;package=no.such;end"));
        assertTrue(client.shouldOverrideUrlLoading(view, "android-app://no.such/https/x"));
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
        // None of the three links resolves to an installed app, so they are swallowed: no activity
        // starts and the callback is not run.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, opened);

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Main";
        // Registering an activity for this exact market intent makes the same URL resolve, so it
        // is now started as a BROWSABLE view intent and counted once.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x")), info);
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=x", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(1, opened);

        // a page's link names one of the app's own activities: it is opened by its filters only
        assertTrue(client.shouldOverrideUrlLoading(view,
                "android-app://com.velvelin.ads/https/x#Intent;component=com.velvelin.ads/.DeActivity;end"));
        assertNull(shadowOf(app).getNextStartedActivity().getComponent());
    }
}
