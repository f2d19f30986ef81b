/*
 * Drives W3dPreActivity, the 3D preview, on the bundled config that setUp loads. The main looper
 * is drained after each step so that posted work lands before assertions. It covers five cases: a
 * built-in scene rendered in the GL view, and applying it through the live-wallpaper picker or in
 * place. It also covers coin-bought trials that expire, and the spin-wheel or toast fallback when
 * coins are short. Finally it covers an unlock through a rewarded ad, whose availability is
 * switched with AdNetwork.fill.
 */
package com.velvelin.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.adnetwork.AdNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The 3D preview (W3dPreActivity) on the bundled config. */
@RunWith(RobolectricTestRunner.class)
public class Preview3dTest {

    AppInstance app;

    @Before
    public void setUp() {
        // TestApp.reset gives each test fresh app state; the config is loaded and the looper
        // drained so the wallpapers exist before any activity opens.
        app = TestApp.reset();
        WallpaperModule wm = app.getWallpaperModule();
        wm.getWallpaperService().loadConfig(null, wm.getTaskMarkPool().getLoadConfigMark(), false);
        idle();
    }

    void idle() {
        // Runs everything currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The wallpaper id goes in EXTRA_KEY_WALLPAPER; setup takes the activity through create, start
     * and resume, then queued work is drained.
     */
    W3dPreActivity open(long id) {
        Intent intent = new Intent(app, W3dPreActivity.class).putExtra("EXTRA_KEY_WALLPAPER", id);
        W3dPreActivity activity = Robolectric.buildActivity(W3dPreActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void j6_builtInSceneShowsInGlViewAndApplyOpensTheLiveWallpaperPicker() {
        W3dPreActivity activity = open(10001);
        WallpaperPreviewFragment page = activity.page;
        Playlist scene = activity.presenter.getPlaylist();
        assertEquals(View.VISIBLE, page.glView.getVisibility());
        // Scene 10001 in the bundled config has four layers, the last with resource 4, and depth
        // 9, scale 1.85 and sensitivity 0.9.
        assertEquals(4, page.renderer.layers.size());
        assertEquals(4, page.renderer.layers.get(3).resource);
        assertEquals(9, scene.depth);
        assertEquals(1.85f, scene.scale, 0f);
        assertEquals(0.9f, scene.sensitivity, 0f);

        // Ours is not yet the live wallpaper, so applying starts the system picker aimed at
        // LiveWallpaperService and records the current id and scene first.
        activity.findViewById(R.id.d4).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(10001L, app.getWallpaperModule().getSettings().getCurrentWallpaperId());
        assertSame(scene, LiveWallpaperService.findCurrentScene(app));

        // the picker set ours: applying again switches the running wallpaper in place
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaperService.class));
        activity.findViewById(R.id.d4).performClick();
        // No activity is started this time; the two-second idle lets the delayed UI updates run
        // before the applied state is checked.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nt).getVisibility());
        assertEquals("Applied", ((TextView) activity.findViewById(R.id.d4)).getText().toString());
        assertEquals(View.GONE, page.previewImage.getVisibility());
    }

    /** A downloaded "sub" wallpaper: its files are on disk. */
    W3dPreActivity openSub() {
        // Marks 20003 downloaded and registers a DownloadRecord in state 4, so the preview treats
        // its files as already on disk.
        app.getWallpaperModule().getFrameCacheStrategy().findById(20003).setDownloaded(true);
        DownloadRecord record = new DownloadRecord(20003, app.getConfig().getFilePath(20003));
        record.setState(4);
        app.getDownloadManager().records.put(20003L, record);
        return open(20003);
    }

    @Test
    public void trialsAreBoughtWithCoinsAndLockAgainWhenExpired() {
        // 20 coins: menu item 1 asks 30 and fails with a toast, item 2 costs 15 (20 to 5) and
        // unlocks.
        app.getDownloadQuota().setCoinNum(20);
        W3dPreActivity activity = openSub();
        WallpaperPreviewFragment page = activity.page;
        assertTrue(page.presenter.getWallpaper().isLocked());
        page.premiumMenu.show();
        page.premiumMenu.performItemClick(1);
        assertEquals("You need 30 coins", ShadowToast.getTextOfLatestToast());
        assertTrue(page.presenter.getWallpaper().isLocked());

        page.premiumMenu.show();
        page.premiumMenu.performItemClick(2);
        assertEquals(5, app.getDownloadQuota().getCoinNum());
        assertFalse(page.presenter.getWallpaper().isLocked());
        // A trial record is "id#expiryMillis"; here the expiry is three days ahead, to within a
        // minute.
        String record = app.getTrialStore().loadUnlockList().get(0);
        long expiry = Long.parseLong(record.split("#")[1]);
        assertTrue(record.startsWith("20003#"));
        assertEquals(3 * 86400000L, expiry - System.currentTimeMillis(), 60000L);

        // an expired record locks the wallpaper again on the next visit
        app.getTrialStore().prefs.edit().putString("COIN_UNLOCK_LIST", "[\"20003#1000\"]").apply();
        // Expiry 1000 ms after the epoch is long past, so reopening the wallpaper locks it again.
        assertTrue(openSub().presenter.getWallpaper().isLocked());
    }

    @Test
    public void tooFewCoinsOpenTheSpinWheelOrToastWhenNoSpinsAreLeft() {
        W3dPreActivity activity = openSub();
        // With too few coins, gs sends the user to CenterActivity and finishes the preview.
        activity.findViewById(R.id.gs).performClick();
        assertEquals(CenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // With the play count at 0 there is no spin to offer, so a toast appears and nothing is
        // started.
        app.getDownloadQuota().setPlayCount(0);
        activity = openSub();
        activity.findViewById(R.id.gs).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No spins left today", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlockThroughTheRewardedAdScene() {
        // With no fill the rewarded ad fails to load: a toast appears and the apply button stays
        // enabled.
        AdNetwork.fill = false;
        W3dPreActivity activity = open(20002);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.h5).getVisibility());
        activity.findViewById(R.id.d7).performClick();
        idle();
        assertEquals("No video to show now, please try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.page.applyButton.isEnabled());

        // With fill the reward lands: the wallpaper unlocks, its id joins the unlocked history,
        // and h5 is hidden.
        AdNetwork.fill = true;
        activity.findViewById(R.id.d7).performClick();
        idle();
        assertFalse(activity.presenter.getWallpaper().isLocked());
        assertTrue(app.getWallpaperModule().getHistory().unlocked.contains(20002));
        assertEquals(View.GONE, activity.findViewById(R.id.h5).getVisibility());
    }
}
