/*
 * Drives the app's glue to the ad, push, attribution and app-event libraries under Robolectric.
 * Custom-event callbacks, the attribution receiver and batch callbacks all append to the one calls
 * list, so each test asserts an ordered history. Posted results arrive only when idle() drains the
 * main looper, so checks made before idle() see nothing.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.appevents.XhygT;
import com.facebook.internal.FeatureManager;
import com.google.adn.AdnCustomEventBanner;
import com.google.adn.AdnCustomEventInterstitial;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkGlueTest {
    /**
     * The process-wide singleton, so whatever a test registers or sets on it is seen by later
     * tests unless undone.
     */
    private final AppInstance app = AppInstance.getInstance();
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private void idle() {
        // Runs every task queued on the main looper, including those posted by the code under
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records every callback; the banner's loaded view is kept. */
    private class Recorder implements CustomEventBannerListener, CustomEventInterstitialListener {
        View view;
        public void onAdLoaded(View v) { view = v; calls.add("loaded"); }
        public void onAdLoaded() { calls.add("loaded"); }
        public void onAdClicked() { calls.add("clicked"); }
        public void onAdClosed() { calls.add("closed"); }
        public void onAdFailedToLoad(int code) { calls.add("failed" + code); }
        public void onAdLeftApplication() { calls.add("left"); }
        public void onAdOpened() { calls.add("opened"); }
    }

    @Test
    public void customEventsRelayCallbacksHandBackViewAndShowAfterLoad() {
        Recorder r = new Recorder();
        AdnCustomEventBanner banner = new AdnCustomEventBanner();
        // Pausing a banner that has never requested an ad must not fail or record a callback.
        banner.onPause();
        banner.requestBannerAd(app, r, "unit", new AdSize(320, 50), null, null);
        assertTrue(calls.isEmpty());
        idle();
        // The listener is handed the banner's own adview.
        assertSame(banner.adview, r.view);
        // An empty unit id ends in onAdFailedToLoad(1), the failed1 entry.
        banner.requestBannerAd(app, r, "", new AdSize(320, 50), null, null);
        idle();
        banner.requestBannerAd(app, null, "", new AdSize(320, 50), null, null);
        idle();
        banner.onDestroy();
        // Trace: the 'unit' request gives loaded, the empty id gives failed1, and the
        // null-listener request adds nothing.
        assertEquals("[loaded, failed1]", calls.toString());

        calls.clear();
        AdnCustomEventInterstitial inter = new AdnCustomEventInterstitial();
        // A show before any load records nothing, as does the show after the failed load; only the
        // show after a successful load adds opened.
        inter.showInterstitial();
        inter.requestInterstitialAd(app, r, "", null, null);
        idle();
        inter.showInterstitial();
        idle();
        inter.requestInterstitialAd(app, r, "unit", null, null);
        idle();
        inter.showInterstitial();
        idle();
        assertEquals("[failed1, loaded, opened]", calls.toString());
    }

    private void push(Intent extras) {
        Robolectric.buildService(W3dFcmService.class).create().get().onMessageReceived(new RemoteMessage(extras.getExtras()));
    }

    @Test
    public void pushLogsDataRunsSetupOnceAndSurvivesBareNotification() {
        // The static flag is cleared so setup runs here; across the three pushes it must run only
        // once.
        AppSetup.initialized = false;
        push(new Intent().putExtra("from", "s").putExtra("gift", "1"));
        // Only notification keys besides from, so the service logs data is null.
        push(new Intent().putExtra("from", "s").putExtra("gcm.n.title", "Hi"));
        // Verbose is static and is reset straight after, so it cannot leak into later tests.
        W3dFcmService.verbose = true;
        push(new Intent().putExtra("gcm.n.e", "1").putExtra("gcm.n.body", "b"));
        W3dFcmService.verbose = false;
        assertEquals("[fun,fcm,{gift=1}, fun,fcm,data is null, fun,fcm,data is null]", TestApp.logs("event").toString());
        // One setup pass for three pushes, logging report=crash then report=error.
        assertEquals("[report=crash, report=error]", TestApp.logs(LogUtil.TAG).toString());
    }

    private void attribute(String channel, String payload) {
        // The channel changes handling: under paid the payload is neither saved nor turned into a
        // message.
        ChannelConfig.getInstance().channel = channel;
        new AttributionListener(app).onAttributionUpdated(payload);
        idle();
    }

    /** A payload whose click path nests JSON in strings, ending in the ad events array. */
    private static JSONObject click(String adEvents) throws Exception {
        // ad_events is a string inside original_request, which is itself a string inside meta, so
        // reaching the array takes two JSON parses.
        String request = new JSONObject().put("original_request", new JSONObject().put("ad_events", adEvents).toString()).toString();
        return new JSONObject().put("click", new JSONObject().put("meta", new JSONObject().put("original_request", request)));
    }

    @Test
    public void attributionSavesPayloadAndPostsCampaign() throws Exception {
        // Records msg.obj for R.id.ip messages and ? otherwise; the final list has no ?, so every
        // message sent was R.id.ip.
        AppInstance.MessageReceiver receiver = msg -> calls.add(msg.what == R.id.ip ? (String) msg.obj : "?");
        app.register(receiver);
        attribute("paid", "{\"campaign_name\":\"c5a33fd6_paid_x\"}");
        assertNull(app.getSharedPreferences(AttributionStore.PREFS, 0).getString(AttributionStore.KEY_PAYLOAD, null));
        // The organic payload is stored verbatim, and the segment after c5a33fd6 up to the next
        // underscore, abc, is posted.
        attribute("organic", "{\"campaign_name\":\"x_c5a33fd6_abc_def\"}");
        assertEquals("{\"campaign_name\":\"x_c5a33fd6_abc_def\"}",
                app.getSharedPreferences(AttributionStore.PREFS, 0).getString(AttributionStore.KEY_PAYLOAD, null));
        // attribution false suppresses the message even though the campaign name carries the
        // token.
        attribute("other", "{\"attribution\":\"false\",\"campaign_name\":\"c5a33fd6_no\"}");
        // The campaign comes from the first ad event in the nested click path, giving nest.
        attribute("other", click("[{\"campaign_name\":\"c5a33fd6_nest\"}]").toString());
        // The ad event has no campaign, so the Facebook install_campaign is used, giving fb.
        attribute("organic", click("[{}]").put("network", "Facebook").put("install_campaign", "c5a33fd6_fb").toString());
        attribute("organic", "{}");
        // The Facebook install_campaign is used even with no click object at all, giving noclick.
        attribute("organic", "{\"network\":\"Facebook\",\"install_campaign\":\"c5a33fd6_noclick\"}");
        // Stops the singleton from writing into this test's list.
        app.unregister(receiver);
        assertEquals("[abc, nest, fb, noclick]", calls.toString());
    }

    @Test
    public void appEventsAreGatedAndBatchesRun() {
        XhygT logger = new XhygT(app);
        logger.a("shown", new Bundle());
        logger.a("user", "prop");
        logger.a("sum", 2.5, null);
        assertEquals("[shown, sum]", logger.a.queue.toString());
        logger.a();
        assertTrue(logger.a.queue.isEmpty());
        assertEquals("prop", logger.a.userProperties.get("user"));

        GraphRequest g1 = new GraphRequest();
        RequestBatch batch = new RequestBatch(g1);
        RequestBatch other = new RequestBatch(new ArrayList<>());
        // Each new batch gets an id one above the previous batch.
        assertEquals(Integer.parseInt(batch.getBatchId()) + 1, Integer.parseInt(other.getBatchId()));
        batch.add(new GraphRequest());
        batch.add(0, new GraphRequest());
        // Trace: [g1] becomes [g1, x], then [y, g1, x] after add(0, ...), then [y, g1] after
        // remove(2), leaving g1 at index 1.
        batch.remove(2);
        assertSame(g1, batch.get(1));
        RequestBatch.BatchCallback cb = b -> calls.add("done" + b.size());
        batch.addCallback(cb);
        // Registering the same callback twice makes it run twice: done2, done2.
        batch.addCallback(cb);
        assertSame(g1, batch.getInfos().get(1).request);
        BatchRequestTask task = batch.toRequest();
        // toRequest returns before any responses exist; after idle there is one per request.
        assertNull(task.responses);
        idle();
        assertEquals(2, task.responses.size());
        assertEquals("[done2, done2]", calls.toString());

        // With CrashReport disabled only report=error is logged; the static set is cleared at once
        // so it cannot leak.
        FeatureManager.disabled.add(FeatureManager.Feature.CrashReport);
        ReportingInitializer.initCrashAndErrorReporting();
        FeatureManager.disabled.clear();
        assertEquals("[report=error]", TestApp.logs(LogUtil.TAG).toString());
    }
}
