/*
 * Robolectric tests of the home list tab inside the launcher's home screen. They cover the rows,
 * where ad placeholders go, which scene's ad view fills an ad row, clicks that open previews for a
 * result, pull-to-refresh, retry and refreshing a list ad after scrolling. show() builds
 * HomeActivity, selects a tab and lays it out. fill() writes wallpapers into the frame cache store
 * and rebuilds the adapter from it. layout() drives the measure and layout passes the RecyclerView
 * needs before its rows exist, and posted records the what code of each message the app
 * dispatches, so tests can see requests such as R.id.j2.
 */
package com.velvelin.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelin.contentserver.ContentServer;
import com.velvelin.w3d.view.LoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home list tab and its channel rows, on the home screen as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    final AppInstance app = TestApp.reset();
    /**
     * Kept so a test can destroy the screen part way through, as the refresh test does.
     */
    ActivityController<HomeActivity> home;
    HomeActivity activity;
    /**
     * Filled by the handler registered in setUp with the what of every message the app sends.
     */
    final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() {
        // the rows' looping pulse gets frames only as the clock moves
        ShadowChoreographer.setPaused(true);
        // Registered before any screen is built, so messages sent during setup are recorded too.
        app.register(msg -> posted.add(msg.what));
    }

    void idle() {
        // Moves the clock 20 ms, so delayed tasks and the paused choreographer's frames within
        // that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The launcher's home screen on one tab, filled by its presenter's config load. */
    HomeListFragment show(int tab) {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = home.get();
        // The tab is selected before layout so that its fragment creates and binds its views.
        activity.page.pager.setCurrentItem(tab);
        layout();
        return (HomeListFragment) activity.page.fragments.get(tab);
    }

    /** The tab's rows filled anew from the store. */
    void fill(HomeListFragment f, int tab, int count) {
        // The tab's items are stored under a WallpaperTab key; refreshData then rebuilds the
        // adapter's list, ad placeholders included, from that store.
        app.getWallpaperModule().getFrameCacheStrategy().setWallpapers(new WallpaperTab(tab), items(count));
        f.adapter.refreshData();
        layout();
    }

    void layout() {
        View v = activity.getWindow().getDecorView();
        // Two rounds of idle then layout, so work posted by the first layout pass is run and laid
        // out by the second.
        for (int i = 0; i < 2; i++) {
            idle();
            // A fixed 1080x1920 exact size gives the RecyclerView room to bind its rows with no
            // real screen.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        }
    }

    /** The scene's ad view, shown in the ad row at this position. */
    void assertShowsAd(HomeListFragment f, int position, SceneType type) {
        ViewGroup container = row(f, position).findViewById(R.id.h4);
        // Exactly one child, so a new ad view is never stacked on a leftover one.
        assertEquals(1, container.getChildCount());
        assertSame(type.getScene().getAdView(), container.getChildAt(0));
    }

    View row(HomeListFragment f, int position) {
        // The view holder is null for a row that is not laid out, so callers must only ask for
        // rows already on screen.
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    ArrayList<WallpaperItem> items(int count) {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WallpaperItem item = new WallpaperItem();
            // Ids run from 12345, and only the first item is an svip "pro" wallpaper, which gives
            // the badge test one badged row followed by plain ones.
            item.setId(12345 + i);
            item.svip = i == 0;
            item.type = i == 0 ? "pro" : "free";
            item.buyable = true;
            list.add(item);
        }
        return list;
    }

    @Test
    public void j2_homeListShowsDoubleRowsWithTheList3Ad() {
        HomeListFragment f = show(1);
        assertEquals(LoadLayout.Status.SUCCESS, ((LoadLayout) f.getView().findViewById(R.id.pe)).getStatus());
        // The bundled config fills this tab with 4 entries, one of them the ad placeholder at
        // index 2.
        assertEquals(4, f.adapter.getData().size());
        assertTrue(f.adapter.getItem(2) instanceof AdPlaceholderItem);
        View row = row(f, 0);
        assertNotNull(((ImageView) row.findViewById(R.id.gd)).getDrawable());
        assertNotNull(((ImageView) row.findViewById(R.id.gh)).getDrawable());
        assertShowsAd(f, 2, SceneType.LIST_3);
    }

    @Test
    public void j3_channelRowsShowSvipBadgeAndTheList2Ads() {
        HomeListFragment f = show(0);
        fill(f, 0, 28);
        View first = row(f, 0);
        View second = row(f, 1);
        assertEquals("SVIP", ((TextView) first.findViewById(R.id.go)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.g8).getVisibility());
        // The row after the svip one carries the rank label "No. 1" and no badge text.
        assertEquals("No. 1", ((TextView) second.findViewById(R.id.g2)).getText().toString());
        assertEquals("", ((TextView) second.findViewById(R.id.go)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.g8).getVisibility());
        // 28 wallpapers plus 3 placeholders give 31 entries; the ads sit at 3, 15 and 27, one
        // every 12 entries after the first.
        assertEquals(31, f.adapter.getData().size());
        for (int i : new int[]{3, 15, 27}) {
            assertTrue(f.adapter.getItem(i) instanceof AdPlaceholderItem);
        }
        assertShowsAd(f, 3, SceneType.LIST_2);
        first.findViewById(R.id.g8).performClick();
        assertEquals(W3dPreActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void a3dRowOpensThe3dPreviewWithItsDownloadedLayers() throws Exception {
        // Serves the stub content directory; the finally block stops the server even when an
        // assertion fails.
        ContentServer server = TestApp.serve(new File("stubs/content"));
        try {
            HomeListFragment f = show(0);
            // The row is found by the item's identity in the adapter, so the test does not depend
            // on where 20001 falls in the list.
            int position = f.adapter.getData().indexOf(app.getWallpaperModule().getFrameCacheStrategy().findById(20001));
            row(f, position).findViewById(R.id.g5).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1001, started.requestCode);
            assertEquals(W3dPreActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(20001, started.intent.getLongExtra("EXTRA_KEY_WALLPAPER", 0));
            assertEquals(0, started.intent.getIntExtra("EXTRA_KEY_TAB_INDEX", -1));
            assertEquals(position, started.intent.getIntExtra("EXTRA_KEY_POSITION", -1));
            assertEquals(0, started.intent.getIntExtra("EXTRA_FROM", -1));

            W3dPreActivity preview = Robolectric.buildActivity(W3dPreActivity.class, started.intent).setup().get();
            // Each idle advances one stage of the layer fetch, so both must pass before the
            // renderer holds its 3 layers.
            idle(); // downloaded
            idle(); // unzipped
            assertEquals(3, preview.page.renderer.layers.size());
            assertTrue(new File(app.getConfig().getDirectory() + "20001_3").exists());
        } finally {
            TestApp.stop(server);
        }
    }

    @Test
    public void adsOnlyForNonPremiumUsers() {
        HomeListFragment f = show(1);
        fill(f, 1, 20);
        // On this tab, 20 wallpapers plus 3 placeholders give 23 entries, with ads at 2, 8 and 14,
        // one every 6 entries.
        assertEquals(23, f.adapter.getData().size());
        for (int i = 0; i < 23; i++) {
            assertEquals(i == 2 || i == 8 || i == 14, f.adapter.getItem(i) instanceof AdPlaceholderItem);
        }
        // After tracking is enabled, a refresh drops every placeholder and leaves the 20
        // wallpapers.
        app.setTrackingEnabled(true);
        f.adapter.refreshData();
        assertEquals(20, f.adapter.getData().size());
    }

    @Test
    public void pullToRefreshIsOfflineAwareThrottledAndCountsTen() {
        HomeListFragment f = show(0);
        ChannelListPresenter p = (ChannelListPresenter) f.presenter;
        TextView message = f.getView().findViewById(R.id.n0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Zeroed so the throttle cannot block the first refresh.
        p.lastRefreshTime = 0;
        shadowOf(cm).setActiveNetworkInfo(null);
        p.refresh();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        // The offline attempt leaves the time unset, so the online refresh after it is not
        // throttled.
        assertEquals(0, p.lastRefreshTime);
        shadowOf(cm).setActiveNetworkInfo(online);
        p.refresh();
        idle();
        assertEquals("10 new wallpapers for you", message.getText().toString());
        message.setText("");
        // A refresh straight after a successful one is throttled: it stops the spinner and shows
        // no message.
        p.refresh();
        idle();
        assertFalse(p.refreshLayout.isRefreshing());
        assertEquals("", message.getText().toString());
        // a refresh that ends after the screen closed finds no views to update
        p.lastRefreshTime = 0;
        p.refresh();
        // The screen is destroyed before the idle, so the refresh completes only after the
        // fragment has dropped its views.
        home.destroy();
        idle();
        assertNull(p.refreshLayout);
    }

    @Test
    public void retrySendsJ2OnlyFromFailureAndOnline() {
        HomeListFragment f = show(1);
        LoadLayout state = f.getView().findViewById(R.id.pe);
        View retry = f.getView().findViewById(R.id.dk);
        // A click before any failure is made first, then the fragment is put into the failed state
        // for the clicks that follow.
        retry.performClick();
        f.notifyFailed();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // While offline the retry sends no R.id.j2 message.
        retry.performClick();
        idle();
        assertFalse(posted.contains(R.id.j2));
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        // Online, the click switches to LOADING at once and the reload through R.id.j2 then ends
        // in SUCCESS.
        assertEquals(LoadLayout.Status.LOADING, state.getStatus());
        idle();
        assertTrue(posted.contains(R.id.j2));
        assertEquals(LoadLayout.Status.SUCCESS, state.getStatus());
    }

    @Test
    public void rowClickOpensDoublePreviewForResult() {
        HomeListFragment f = show(1);
        row(f, 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(1001, started.requestCode);
        assertEquals("com.velvelin.ads.DoublePreActivity", intent.getComponent().getClassName());
        assertEquals(f.adapter.getItem(1).getId(), intent.getLongExtra("EXTRA_KEY_WALLPAPER", 0));
        assertEquals(1, intent.getIntExtra("EXTRA_KEY_TAB_INDEX", -1));
        assertEquals(1, intent.getIntExtra("EXTRA_KEY_POSITION", -1));
        assertEquals(0, intent.getIntExtra("EXTRA_FROM", -1));
        // Position 2 is the ad placeholder, so a click on it starts nothing.
        f.onItemClick(f.adapter, null, 2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void threeRowsFromAnAdRefreshTheList3Ad() {
        HomeListFragment f = show(1);
        fill(f, 1, 20);
        AdSceneController scene = (AdSceneController) SceneType.LIST_3.getScene();
        View firstAd = scene.getAdView();
        assertShowsAd(f, 2, SceneType.LIST_3);
        assertEquals(UpdateState.UPDATE, scene.getState());
        // Selecting rows 2 to 4 right after the first load does not start an update.
        for (int i = 2; i < 5; i++) {
            f.selectPosition(i);
        }
        assertEquals(UpdateState.UPDATE, scene.getState());
        // Moving the load time 6000 ms into the past makes the next selection, row 5, start an
        // update, and the layout after it brings in a new ad view for row 2.
        scene.lastLoadTime -= 6000; // six seconds since the first ad
        f.selectPosition(5);
        assertEquals(UpdateState.UPDATING, scene.getState());
        layout();
        assertEquals(UpdateState.UPDATE, scene.getState());
        assertNotSame(firstAd, scene.getAdView());
        assertShowsAd(f, 2, SceneType.LIST_3);
    }
}
