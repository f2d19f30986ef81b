/*
 * Robolectric tests of the ad scenes on TestApp. Each test resets the app, empties the cached ad
 * requests, and records every posted message as "what:obj", so assertions look for a message id
 * paired with a scene name. Main-looper work runs only when idle() drains it, so results are
 * checked after idle(). AdNetwork.fill switches the test network between filling and failing
 * loads.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.adnetwork.AdNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdScenesTest {
    AppInstance app;
    SceneManager scenes;
    List<String> posted = new ArrayList<>();

    @Before
    public void setUp() {
        app = TestApp.reset();
        // Fills cached by an earlier test would otherwise satisfy loads in this one.
        CachedAdRequests.INSTANCE.items.clear();
        app.register(msg -> posted.add(msg.what + ":" + msg.obj));
        scenes = app.getTrackerStore();
    }

    void idle() {
        // Robolectric's paused main looper holds posted tasks until this call runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listSceneLoadsShowsItsViewAndPostsClicks() {
        scenes.load(SceneType.LIST_3);
        idle();
        assertTrue(posted.contains("2131296594:list_3"));
        View view = scenes.getAdView(SceneType.LIST_3);
        assertEquals("Test ad", ((TextView) view.findViewById(R.id.adv_sdk_title)).getText().toString());
        view.performClick();
        idle();
        assertTrue(posted.contains(R.id.ie + ":list_3"));
    }

    @Test
    public void mopubAdapterFailsQuietlyWithoutItsHiddenNames() throws Exception {
        MoPubNativeAdapter adapter = new MoPubNativeAdapter("unit");
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of each listener method called, so the test sees
        // exactly which callbacks fired.
        adapter.setListener((NativeAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{NativeAdListener.class}, (p, m, a) -> calls.add(m.getName())));
        adapter.loadAd();
        idle();
        assertNull(adapter.mopubAd);
        assertNull(adapter.createAdView());
        adapter.destroy();
        // Exactly one callback, onAdFailed; createAdView and destroy add none.
        assertEquals("[onAdFailed]", calls.toString());
    }

    @Test
    public void list3RefreshStatesAndSixSecondThrottle() {
        AdSceneController list = (AdSceneController) SceneType.LIST_3.getScene();
        scenes.load(SceneType.LIST_3);
        idle();
        list.setState(UpdateState.UPDATE);
        // a refresh asked within 6 s is not sent and goes back to UPDATE
        View shown = list.getAdView();
        // Within 6 s of the last load no request is sent: the state falls back from UPDATING to
        // UPDATE and the shown view stays the same.
        list.setState(UpdateState.UPDATING);
        scenes.load(SceneType.LIST_3);
        assertEquals(UpdateState.UPDATE, list.getState());
        idle();
        assertSame(shown, list.getAdView());
        // the first refresh fails
        list.lastLoadTime -= 6000;
        AdNetwork.fill = false;
        list.setState(UpdateState.UPDATING);
        scenes.load(SceneType.LIST_3);
        idle();
        assertEquals(UpdateState.UPDATE_FAIL, list.getState());
        // a later one fills
        list.lastLoadTime -= 6000;
        AdNetwork.fill = true;
        list.setState(UpdateState.UPDATING);
        scenes.load(SceneType.LIST_3);
        idle();
        assertEquals(UpdateState.UPDATED, list.getState());
    }

    @Test
    public void frequencyRuleCapsShows() {
        FrequencyCappedRule rule = scenes.getAdManager().getRule(SceneType.SPLASH);
        // A null config is refused, and so is each of the three configs below.
        assertFalse(rule.shouldShow(null));
        assertFalse(rule.shouldShow(new TriggerConfig(false, 5, 0, 5)));
        assertFalse(rule.shouldShow(new TriggerConfig(true, 5, 2, 5)));
        assertFalse(rule.shouldShow(new TriggerConfig(true, 0, 0, 5)));
        // one impression a day
        TriggerConfig once = new TriggerConfig(true, 5, 0, 1);
        assertTrue(rule.shouldShow(once));
        rule.recordImpression();
        // After one recorded impression the same once-a-day config is refused.
        assertFalse(rule.shouldShow(once));
        // next day
        Analytics a = Analytics.getInstance();
        // Moving the stored first-launch time back 86400000 ms, one day, makes the rule count a
        // new day, so the show is allowed again.
        a.setLong("KEY_FIRST_LAUNCH_TIME", a.getLong("KEY_FIRST_LAUNCH_TIME", 0) - 86400000L);
        assertTrue(rule.shouldShow(once));
    }

    @Test
    public void unlockScenePostsFailedLoadedRewardedClosed() {
        UnlockController unlock = (UnlockController) scenes.getController(SceneType.UNLOCK_WALLPAPER);
        AdNetwork.fill = false;
        unlock.load(false);
        idle();
        assertTrue(posted.contains(R.id.it + ":unlock_wallpaper"));
        AdNetwork.fill = true;
        unlock.load(false);
        // Still takes effect, because the load completes only when idle() runs.
        unlock.setShowWhenLoaded(true);
        idle();
        assertTrue(posted.contains(R.id.iu + ":unlock_wallpaper"));
        assertTrue(unlock.show());
        idle();
        assertTrue(posted.contains(R.id.iv + ":unlock_wallpaper"));
        assertTrue(posted.contains(R.id.is + ":unlock_wallpaper"));
        // Showing uses up the loaded ad, so the controller is no longer ready.
        assertFalse(unlock.isReady());
        // premium users get no ads
        Analytics.getInstance().putBoolean("KEY_PREMIUM", true);
        // With the premium flag set, load refuses and returns false.
        assertFalse(unlock.load(false));
    }

    @Test
    public void keptListFillIsNotShownInAnotherPlacement() {
        scenes.load(SceneType.LIST_1);
        // The list scene is released before its fill arrives; the settings placement must then
        // show its own ad text, not that kept fill.
        scenes.release(SceneType.LIST_1);
        idle();
        scenes.load(SceneType.SETTING_WALLPAPER);
        idle();
        View view = scenes.getAdView(SceneType.SETTING_WALLPAPER);
        assertEquals("A test ad for setting_wallpaper", ((TextView) view.findViewById(R.id.adv_sdk_desc)).getText().toString());
    }
}
