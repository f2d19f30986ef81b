/*
 * Robolectric checks of the three ad screens, each run against the fresh app state that
 * TestApp.reset() builds for that test instance. Each test builds a screen's activity and drains
 * the main looper so posted ad loads finish. It then checks that the scene's own ad view, by
 * identity, sits in the screen's container, and that clicks change the play quota, turn a scene
 * off or finish the activity. The tracker store and the SceneType scenes are the shared state that
 * the screens and the assertions both read.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adnetwork.AdNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The screens that show ad scenes: spin wheel, gift page, interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /**
     * JUnit makes a new instance for each test method, so this reset runs once before every test.
     */
    final AppInstance app = TestApp.reset();

    /**
     * Runs only tasks that are already due, without moving the clock, so work posted with a delay
     * stays queued.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spinWheelStepsOnItsAdsAndSpinAddsThePrize() {
        CenterActivity activity = Robolectric.buildActivity(CenterActivity.class).setup().get();
        idle();
        SpinPage page = activity.page;
        // Setup alone leaves the page at step 3; the spin below moves it to 4.
        assertEquals(3, page.step);
        // assertSame checks identity, so the banner slot must hold the store's own ad view object,
        // not another view built for the same scene.
        assertSame(app.getTrackerStore().getAdView(SceneType.WEB_BANNER), ((ViewGroup) activity.findViewById(R.id.spin_banner)).getChildAt(0));
        assertSame(app.getTrackerStore().getAdView(SceneType.WEB_WHEEL), ((ViewGroup) activity.findViewById(R.id.spin_wheel)).getChildAt(0));

        PlayQuota quota = app.getDownloadQuota();
        activity.findViewById(R.id.spin_button).performClick();
        idle();
        assertEquals(4, page.step);
        // One spin leaves 9 daily plays in this reset state and adds at least one coin, while the
        // screen stays open.
        assertEquals(9, quota.getDailyPlays());
        assertTrue(quota.getCoinNum() >= 1);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lastSpinToastsAndClosesAfterASecond() {
        CenterActivity activity = Robolectric.buildActivity(CenterActivity.class).setup().get();
        idle();
        // With the count set to 1, the click below spends the last play of the day.
        app.getDownloadQuota().setPlayCount(1);
        activity.findViewById(R.id.spin_button).performClick();
        idle();
        assertEquals("No spins left today", ShadowToast.getTextOfLatestToast());
        // Plain idle() does not finish the activity, because the close is posted with a delay;
        // only moving the clock one second runs it.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());

        ShadowToast.reset();
        // A second screen opened with no plays left still toasts at once, before any idle, and the
        // count stays at 0 instead of going below it.
        Robolectric.buildActivity(CenterActivity.class).setup().get().findViewById(R.id.spin_button).performClick();
        assertEquals("No spins left today", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getDownloadQuota().getDailyPlays());
    }

    W3dGiftNotifyAct openGift() {
        W3dGiftNotifyAct activity = Robolectric.buildActivity(W3dGiftNotifyAct.class, new Intent(app, W3dGiftNotifyAct.class)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void giftPageShowsTheTriggerAdOnceFilledAndTurnsTheTriggerOff() {
        // The network's static fill flag decides whether a load fills; with no fill the gift
        // container stays INVISIBLE.
        AdNetwork.fill = false;
        assertEquals(View.INVISIBLE, openGift().findViewById(R.id.gift_container).getVisibility());
        AdNetwork.fill = true;
        W3dGiftNotifyAct activity = openGift();
        View container = activity.findViewById(R.id.gift_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(app.getTrackerStore().getAdView(SceneType.TRIGGER), ((ViewGroup) container).getChildAt(0));

        // Turning the gift off deactivates the TRIGGER scene and closes the page, after which
        // pickIfTriggered yields 0.
        activity.findViewById(R.id.gift_off).performClick();
        assertFalse(SceneType.TRIGGER.getScene().isActive());
        assertTrue(activity.isFinishing());
        assertEquals(0, WeightedPicker.pickIfTriggered());
    }

    @Test
    public void interstitialShowsTheSceneAndSkipCloses() {
        BannerScene scene = (BannerScene) SceneType.SPLASH.getScene();
        // The load must complete, through the idle below, before show() can return true.
        app.getTrackerStore().load(SceneType.SPLASH);
        idle();
        assertTrue(scene.show());
        // show() starts the interstitial from the application context, so the intent is read from
        // the application's shadow rather than an activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("splash", intent.getStringExtra("type"));

        ActivityController<InterstitialActivity> controller = Robolectric.buildActivity(InterstitialActivity.class, intent).setup();
        InterstitialActivity activity = controller.get();
        String recommend = ((TextView) activity.findViewById(R.id.tv_recommend_title)).getText().toString();
        // The first two characters are the percentage; the range 89 to 98 keeps it two digits
        // wide, so substring(0, 2) always reads the whole number.
        int percent = Integer.parseInt(recommend.substring(0, 2));
        assertTrue(percent >= 89 && percent <= 98);
        assertTrue(recommend.endsWith("% of users recommend this"));
        ViewGroup container = activity.findViewById(R.id.layout_ad_container);
        assertSame(scene.getAdView(), container.getChildAt(0));
        assertNotNull(scene.getContent());

        TextView skip = activity.findViewById(R.id.tv_close);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertTrue(activity.isFinishing());
    }
}
