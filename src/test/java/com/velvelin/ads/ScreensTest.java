/*
 * Exercises several screens under Robolectric. Settings switches persist across activity
 * instances. The subscription screen shows plans and reacts both to an unpaid purchase and to the
 * subscribed message. MainActivity shows or hides its subscribe view on app messages. A back-press
 * sequence while muted opens DeActivity, and the feedback and store actions start an intent or
 * show a toast.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsSwitchesAreSavedAndShownAgain() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        SwitchCompat dataUsage = first.get().findViewById(R.id.e2);
        assertFalse(dataUsage.isChecked());
        dataUsage.setChecked(true);
        // The first instance is destroyed, so the second must read the saved value rather than a
        // live view.
        first.pause().stop().destroy();

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.e2)).isChecked());
        // lp defaults to off, and the toolbar title reads "Settings".
        assertFalse(((SwitchCompat) again.findViewById(R.id.lp)).isChecked());
        assertEquals("Settings", ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void subscriptionShowsThePlansAndAnUnpaidPurchaseUnlocksNothing() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View monthly = activity.findViewById(R.id.p5);
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.m5)).getText().toString());
        assertEquals("per year", ((TextView) activity.findViewById(R.id.mh)).getText().toString());

        // Tapping the plan without paying shows a toast, grants no premium, and leaves the plan
        // visible.
        monthly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(AppInstance.getInstance().isPremium());
        assertEquals(View.VISIBLE, monthly.getVisibility());
    }

    @Test
    public void subscribedMessageHidesThePlans() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Tracking is enabled before ke is sent; the message then hides both p4 and p6.
        AppInstance.getInstance().setTrackingEnabled(true);
        AppInstance.getInstance().sendEmptyMessage(R.id.ke);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.p4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.p6).getVisibility());
    }

    @Test
    public void mainHandlerTurnsTheSubscribeMessageIntoState1() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // j2 shows main_subscribe, and ke hides it again.
        AppInstance.getInstance().sendEmptyMessage(R.id.j2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_subscribe).getVisibility());
        AppInstance.getInstance().sendEmptyMessage(R.id.ke);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.main_subscribe).getVisibility());
    }

    @Test
    public void tenBackPressesWhileMutedOpenTheDevScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The system volume is nonzero, so ten presses start nothing.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 3, 0);
        // clickCount is static, so it is reset to keep presses from earlier tests out of the
        // count.
        AppActions.clickCount = 0;
        for (int i = 0; i < 10; i++) {
            AppActions.handleBackPress(activity);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the system volume at 0, one more press opens DeActivity, sets the "dev" flag and
        // resets clickCount to 0.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
        AppActions.handleBackPress(activity);
        Intent dev = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeActivity.class.getName(), dev.getComponent().getClassName());
        assertTrue(Analytics.getInstance().getBoolean("dev"));
        assertEquals(0, AppActions.clickCount);
    }

    @Test
    public void feedbackMailAndStoreListing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feedback mail is an ACTION_SENDTO intent with a mailto data URI.
        AppActions.sendFeedbackEmail(activity);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        AppActions.openStoreListing(activity);
        // No store app is installed under Robolectric, so opening the listing falls back to a
        // toast.
        assertEquals("The app store is not available on this device", ShadowToast.getTextOfLatestToast());
    }
}
