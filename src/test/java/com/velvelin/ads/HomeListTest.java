package com.velvelin.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.adnetwork.AdNetwork;
import com.velvelin.w3d.view.CommonAdapter;
import com.velvelin.w3d.view.LoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J2 home list tab, J3 channel rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /** A home-like screen (a BaseActivity2) to host a tab. */
    public static class Host extends PresenterBase {
    }

    AppInstance app;
    FragmentActivity activity;
    final List<Integer> posted = new ArrayList<>();

    @Before
    public void setUp() {
        Scenes.reset();
        app = AppInstance.getInstance();
        app.getWallpaperModule().getWallpaperService().executor = Runnable::run;
        AsyncRunner.executor = Runnable::run;
        app.register(msg -> posted.add(msg.what));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tab filled the way the home presenter fills it: config loaded, then notifySuccess. */
    HomeListFragment show(int tab) {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        HomeListFragment f = new HomeListFragment(tab);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        WallpaperModule wm = app.getWallpaperModule();
        wm.getWallpaperService().loadConfig(null, wm.getTaskMarkPool().getLoadConfigMark(), false);
        idle();
        f.notifySuccess();
        layout(f.getView());
        return f;
    }

    void layout(View v) {
        idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    View row(HomeListFragment f, int position) {
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    ArrayList<WallpaperItem> items(int count) {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WallpaperItem item = new WallpaperItem();
            item.setId(12345 + i);
            item.svip = i == 0;
            item.type = i == 0 ? "pro" : "free";
            item.buyable = true;
            list.add(item);
        }
        return list;
    }

    @Test
    public void j2_homeListShowsDoubleRowsWithAnAd() {
        HomeListFragment f = show(1);
        assertEquals(LoadLayout.Status.SUCCESS, ((LoadLayout) f.getView().findViewById(R.id.pe)).getStatus());
        assertEquals(4, f.adapter.getData().size());
        assertTrue(f.adapter.getItem(2) instanceof AdPlaceholderItem);
        View row = row(f, 0);
        assertNotNull(((ImageView) row.findViewById(R.id.gd)).getDrawable());
        assertNotNull(((ImageView) row.findViewById(R.id.gh)).getDrawable());
    }

    @Test
    public void j3_channelRowsShowSvipBadgeAndAds() {
        HomeListFragment f = show(0);
        ArrayList<WallpaperItem> list = items(28);
        CommonAdapter adapter = new CommonAdapter(f, c -> new ArrayList<>(list), new QueryCriteria(0, 0));
        f.recyclerView.setAdapter(adapter);
        adapter.refreshData();
        layout(f.getView());
        View first = row(f, 0);
        View second = row(f, 1);
        assertEquals("SVIP", ((TextView) first.findViewById(R.id.go)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.g8).getVisibility());
        assertEquals("No. 1", ((TextView) second.findViewById(R.id.g2)).getText().toString());
        assertEquals("", ((TextView) second.findViewById(R.id.go)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.g8).getVisibility());
        assertEquals(31, adapter.getData().size());
        for (int i : new int[]{3, 15, 27}) {
            assertTrue(adapter.getItem(i) instanceof AdPlaceholderItem);
        }
    }

    @Test
    public void adsOnlyForNonPremiumUsers() {
        HomeListFragment f = show(1);
        app.getWallpaperModule().getFrameCacheStrategy().setWallpapers(new WallpaperTab(1), items(20));
        f.adapter.refreshData();
        assertEquals(23, f.adapter.getData().size());
        for (int i = 0; i < 23; i++) {
            assertEquals(i == 2 || i == 8 || i == 14, f.adapter.getItem(i) instanceof AdPlaceholderItem);
        }
        app.setTrackingEnabled(true);
        f.adapter.refreshData();
        assertEquals(20, f.adapter.getData().size());
    }

    @Test
    public void pullToRefreshIsOfflineAwareThrottledAndCountsTen() {
        ChannelListPresenter p = (ChannelListPresenter) show(0).presenter;
        TextView message = activity.findViewById(R.id.n0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        p.lastRefreshTime = 0;
        shadowOf(cm).setActiveNetworkInfo(null);
        p.refresh();
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, p.lastRefreshTime);
        shadowOf(cm).setActiveNetworkInfo(online);
        p.refresh();
        idle();
        assertEquals("10 new wallpapers for you", message.getText().toString());
        message.setText("");
        p.refresh();
        idle();
        assertFalse(p.refreshLayout.isRefreshing());
        assertEquals("", message.getText().toString());
    }

    @Test
    public void retrySendsJ2OnlyFromFailureAndOnline() {
        HomeListFragment f = show(1);
        LoadLayout state = activity.findViewById(R.id.pe);
        View retry = activity.findViewById(R.id.dk);
        retry.performClick();
        f.notifyFailed();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        retry.performClick();
        idle();
        assertFalse(posted.contains(R.id.j2));
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        idle();
        assertTrue(posted.contains(R.id.j2));
        assertEquals(LoadLayout.Status.LOADING, state.getStatus());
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
        f.onItemClick(f.adapter, null, 2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void threeRowsFromAnAdRefreshTheList3Ad() {
        HomeListFragment f = show(1);
        app.getWallpaperModule().getFrameCacheStrategy().setWallpapers(new WallpaperTab(1), items(20));
        f.adapter.refreshData();
        AdSceneController scene = (AdSceneController) SceneType.LIST_3.getScene();
        scene.setState(UpdateState.UPDATE);
        int sent = AdNetwork.requests;
        for (int i = 2; i < 5; i++) {
            f.selectPosition(i);
        }
        assertEquals(UpdateState.UPDATE, scene.getState());
        f.selectPosition(5);
        assertEquals(UpdateState.UPDATING, scene.getState());
        assertEquals(sent + 1, AdNetwork.requests);
    }
}
