/*
 * Robolectric tests of the launcher's home screen as a whole: its tabs and their first rows, the
 * sliding menu, the reload messages, what follows a preview result, and purchase and teardown.
 * start() builds HomeActivity through setup() and drains the main looper, so the presenter's
 * config load has filled the tabs before anything is asserted. Each test runs on the app state
 * from TestApp.reset(), with the Analytics keys and the storage's purchase answer changed by the
 * tests themselves where a branch needs them.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's home screen: its tabs, presenter and sliding menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    final AppInstance app = TestApp.reset();

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() creates, starts and resumes the activity; the idle then runs the work those steps
     * posted.
     */
    ActivityController<HomeActivity> start() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Reads a tab's row count through its BaseChannelFragment adapter.
     */
    int rows(HomeActivity activity, int tab) {
        Fragment fragment = activity.page.fragments.get(tab);
        return ((BaseChannelFragment) fragment).adapter.getItemCount();
    }

    @Test
    public void launcherShowsTheTabsFilledWithTheBundledWallpapers() {
        HomeActivity activity = start().get();
        TabLayout tabs = activity.findViewById(R.id.home_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("3D", tabs.getTabAt(0).getText().toString());
        // The tab shows "3D" while the pager's own title is empty, and the pager is disabled, so
        // swiping does not change pages.
        assertEquals("", activity.page.pager.getAdapter().getPageTitle(0));
        assertFalse(activity.page.pager.isEnabled());
        assertTrue(rows(activity, 0) > 0);
        // Starting the home screen also starts a service whose class name ends in "w3dzzzm".
        assertTrue(shadowOf(activity).getNextStartedService().getComponent().getClassName().endsWith("w3dzzzm"));
    }

    @Test
    public void slidingMenuHoldsTheHomeAndOpensTheOtherScreens() {
        HomeActivity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        SlidingRootLayout root = (SlidingRootLayout) content.getChildAt(0);
        // The home page is the third child, index 2, of the sliding root.
        assertEquals(activity.page, root.getChildAt(2));
        activity.findViewById(R.id.menu_spin).performClick();
        assertEquals(CenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.menu_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloadMessagesLoadTheConfigAgain() {
        HomeActivity activity = start().get();
        WallpaperModule wm = app.getWallpaperModule();
        // A status of -1 marks the config load as done; R.id.j2 must set it back to 0 by loading
        // again.
        wm.getTaskMarkPool().getLoadConfigMark().setTaskStatus(-1);
        app.sendEmptyMessage(R.id.j2);
        idle();
        assertEquals(0, wm.getTaskMarkPool().getLoadConfigMark().getTaskStatus());

        // R.id.je loads only when no config load is running
        java.util.List<Runnable> queued = new java.util.ArrayList<>();
        // Loads are collected here and never run, so the first R.id.je load stays running and the
        // second message must not queue another.
        wm.getWallpaperService().executor = queued::add;
        app.sendEmptyMessage(R.id.je);
        idle();
        app.sendEmptyMessage(R.id.je);
        idle();
        assertEquals(1, queued.size());
        assertTrue(rows(activity, 1) > 0);
    }

    @Test
    public void rateDialogAfterAnAppliedWallpaperElseTheSubscriptionGuide() {
        HomeActivity activity = start().get();
        // With a wallpaper applied, an OK result for request 1001 opens the RateDialog under the
        // tag "RateFragment".
        Analytics.getInstance().putBoolean("apply_wallpaper", true);
        Intent preview = new Intent(activity, SettingsActivity.class);
        activity.launchForResult(preview, 1001);
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK, null);
        // Clears the SettingsActivity start from the shadow's queue, so later reads are not
        // confused by it.
        shadowOf(activity).getNextStartedActivity();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RateFragment") instanceof RateDialog);

        Analytics.getInstance().putBoolean("KEY_MAIN_UI_RATED", true);
        // Once rated, a result opens nothing while the first launch is recent.
        activity.presenter.onActivityResult(1001, Activity.RESULT_OK, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A first launch 13 hours back, 46,800,000 ms, is old enough for the result to open the
        // subscription screen from the application context.
        Analytics.getInstance().setLong("KEY_FIRST_LAUNCH_TIME", System.currentTimeMillis() - 13 * 3600_000L);
        activity.presenter.onActivityResult(1001, Activity.RESULT_OK, null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscribedPurchaseMakesThePremiumStateAndTeardownStopsTheService() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity activity = controller.get();
        // Without a subscribed answer the purchase leaves the app non-premium and the premium menu
        // entry visible.
        app.getStorage().purchase(activity, new PlanSku("sub_month", "Premium", "$4.99", "$9.99", "P1M"));
        idle();
        assertFalse(app.isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_premium).getVisibility());

        app.getStorage().answerSubscribedForTest(true);
        app.getStorage().purchase(activity, new PlanSku("sub_month", "Premium", "$4.99", "$9.99", "P1M"));
        idle();
        assertTrue(app.isPremium());
        assertEquals(View.GONE, activity.findViewById(R.id.menu_premium).getVisibility());

        // A home-key close-dialogs broadcast is logged as the event "fun,system_key,homekey".
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(TestApp.logs("event").contains("fun,system_key,homekey"));
        // Full teardown must stop the w3dzzzm service, unregister every receiver and log the exit
        // event.
        controller.pause().stop().destroy();
        Intent stopped = shadowOf(activity).getNextStoppedService();
        assertEquals(w3dzzzm.class.getName(), stopped.getComponent().getClassName());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        assertTrue(TestApp.logs("event").contains("app,home,exit"));
    }
}
