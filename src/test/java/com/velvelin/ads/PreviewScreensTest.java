/*
 * Runs DoublePreActivity and SimplePreActivity end to end against a local ContentServer that
 * serves zips built per test in a temporary folder. A WallpaperManager shadow keeps the bitmap set
 * for each flag. Applying is therefore checked by the widths of the images written: each zip entry
 * is a 6-pixel-tall PNG whose width follows the colon. The Choreographer is paused and each idle
 * advances the clock 20 ms, so animations and view timers move only as a test calls idle, pass or
 * await. Messages the app sends are collected into bus by their what code.
 */
package com.velvelin.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adnetwork.AdNetwork;
import com.velvelin.contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The double preview and the single-image preview, opened as the program opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewScreensTest.Wallpapers.class)
public class PreviewScreensTest {

    /** Robolectric's own wallpaper shadow names an SDK 36 class and cannot load on 35: keeps what is set. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Keyed by flag: 1 for the home screen (FLAG_SYSTEM) and 2 for the lock screen
         * (FLAG_LOCK).
         */
        static final java.util.Map<Integer, Bitmap> set = new java.util.HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // Tests each of the two bits, so which = 3 stores the bitmap under both keys; the
            // nonzero return stands for success.
            for (int flag = 1; flag <= 2; flag++) {
                if ((which & flag) != 0) set.put(flag, bitmap);
            }
            return 1;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    AppInstance app;
    ContentServer server;
    File root;
    /**
     * Filled by the listener registered in setUp with the what of each message the app sends.
     */
    final List<Integer> bus = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = TestApp.reset();
        Wallpapers.set.clear();
        // the pages' looping animations get frames only as the clock moves (idle moves it a frame)
        ShadowChoreographer.setPaused(true);
        // The server serves files from root, where item writes its zips; tearDown stops it.
        server = TestApp.serve(root = tmp.newFolder());
        app.register(msg -> bus.add(msg.what));
        // a campaign user: the full app, with switch and download
        Analytics.getInstance().putBoolean(AdManager.KEY_CAMPAIGN_USER, true);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop(server);
    }

    /** A wallpaper in the store whose zip (entries name:width) the content server holds. */
    WallpaperItem item(long id, String tag, String type, String... entries) throws Exception {
        // The zip is named id.zip; an entry "1.jpg:8" becomes an entry named 1.jpg holding an 8 by
        // 6 PNG.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(root, id + ".zip")))) {
            for (String e : entries) {
                String[] nw = e.split(":");
                out.putNextEntry(new ZipEntry(nw[0]));
                ImageIO.write(new BufferedImage(Integer.parseInt(nw[1]), 6, BufferedImage.TYPE_INT_RGB), "png", out);
            }
        }
        WallpaperItem item = new WallpaperItem();
        item.setId(id);
        item.setTag(tag);
        item.setType(type);
        item.setResourceUrl(app.getNetwork().getServerUrl() + id + ".zip");
        // The item is stored as the only wallpaper under the key "t" plus id, so the preview can
        // find it by its id.
        app.getWallpaperModule().getFrameCacheStrategy().setWallpapers("t" + id, new ArrayList<>(Arrays.asList(item)));
        return item;
    }

    <A extends BaseActivity<?, ?>> A open(Class<A> screen, long id, int from) {
        // Tab 0 and position 3 are fixed; from is passed through, and a value of 1 stands for an
        // opening from a notification.
        Intent intent = new Intent(app, screen).putExtra("EXTRA_KEY_WALLPAPER", id)
                .putExtra("EXTRA_KEY_TAB_INDEX", 0).putExtra("EXTRA_KEY_POSITION", 3).putExtra("EXTRA_FROM", from);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    void idle() {
        // 20 ms per call is one frame on the paused Choreographer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the time pass a frame at a time (the view timers wait on frames). */
    void pass(int millis) {
        // Advances in 20 ms steps; pass(2000) runs 100 idles.
        for (int t = 0; t < millis; t += 20) idle();
    }

    /** Glide decodes on its own threads: waits (at most 5 s) for its answer on the main looper. */
    void await(BooleanSupplier done) throws Exception {
        // At most 500 rounds of a 10 ms sleep plus an idle, about 5 seconds; the final assert
        // fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    int wallpaperWidth(int which) {
        Bitmap b = Wallpapers.set.get(which);
        // -1 means nothing has been set for that flag.
        return b == null ? -1 : b.getWidth();
    }

    void click(BaseActivity<?, ?> a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void j5_doublePreviewDownloadsAppliesAndSwitches() throws Exception {
        item(20011, "double", "free", "1.jpg:8", "2.jpg:4");
        DoublePreActivity a = open(DoublePreActivity.class, 20011, 0);
        // Opening sends the kd and k6 messages and downloads the zip to state 4; preview files are
        // named id_entry, such as 20011_1.jpg.
        assertTrue(bus.contains(R.id.kd) && bus.contains(R.id.k6));
        assertEquals(4, app.getDownloadManager().getRecord(20011).getState());
        File[] files = a.presenter.getPreviewFiles();
        assertTrue(files[0].getName().equals("20011_1.jpg") && files[0].exists() && files[1].exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.d4).getVisibility());

        click(a, R.id.d4);
        // Apply puts the first image (8 wide) on the home screen and the second (4 wide) on the
        // lock screen.
        await(() -> wallpaperWidth(WallpaperManager.FLAG_SYSTEM) == 8 && wallpaperWidth(WallpaperManager.FLAG_LOCK) == 4);
        pass(2000);
        assertEquals("Wallpaper set", ((TextView) a.findViewById(R.id.qt)).getText().toString());
        assertTrue(app.getWallpaperModule().getHistory().applied.contains(20011L));

        // switch swaps home and lock
        click(a, R.id.nt);
        // nt then gw swaps the pair; after the swap, apply writes 4 to home and 8 to lock.
        click(a, R.id.gw);
        pass(2000);
        assertTrue(a.presenter.getWallpaper().isSwapped());
        click(a, R.id.d4);
        await(() -> wallpaperWidth(WallpaperManager.FLAG_SYSTEM) == 4 && wallpaperWidth(WallpaperManager.FLAG_LOCK) == 8);
    }

    @Test
    public void j7_singleImagePreviewDownloadsAndAppliesFromItsMenu() throws Exception {
        item(20021, "simple", "free", "20021.jpg:5");
        SimplePreActivity a = open(SimplePreActivity.class, 20021, 0);
        // The single image's preview file is named 20021_20021.jpg; the menu stays hidden until
        // apply is tapped.
        assertEquals("20021_20021.jpg", a.presenter.getPreviewFiles()[0].getName());
        assertTrue(a.presenter.getPreviewFiles()[0].exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.d4).getVisibility());
        assertFalse(a.page.menuPopup.isShowing());

        click(a, R.id.d4);
        assertTrue(a.page.menuPopup.isShowing());
        // Menu item 2 applies the 5-wide image to both screens.
        a.page.menuPopup.performItemClick(2);
        await(() -> wallpaperWidth(WallpaperManager.FLAG_SYSTEM) == 5 && wallpaperWidth(WallpaperManager.FLAG_LOCK) == 5);
    }

    @Test
    public void unknownIdClosesSubscribeAndBackFromANotification() throws Exception {
        item(20011, "double", "free", "1.jpg:8", "2.jpg:4");
        // Opened as from a notification (from 1), so subscribing and then going back lead home
        // rather than just closing.
        DoublePreActivity a = open(DoublePreActivity.class, 20011, 1);
        click(a, R.id.d6);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        Intent home = null;
        // Drains every started intent and keeps the last one aimed at HomeActivity, which must
        // carry EXTRA_FROM 1.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals("com.velvelin.ads.HomeActivity")) home = i;
        }
        assertEquals(1, home.getIntExtra("EXTRA_FROM", 0));
        // Id 999 is in no store, so each preview finishes at once.
        assertTrue(open(DoublePreActivity.class, 999, 0).isFinishing());
        assertTrue(open(SimplePreActivity.class, 999, 0).isFinishing());
    }

    /** The download dialog's "Download" (not premium). */
    void download(BaseActivity<?, ?> a) {
        // gt opens the download dialog; its positive button picks the plain download.
        click(a, R.id.gt);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void savingNeedsThePermissionAndTheQuota() throws Exception {
        item(20011, "double", "free", "1.jpg:8", "2.jpg:4");
        DoublePreActivity a = open(DoublePreActivity.class, 20011, 0);
        PlayQuota quota = app.getDownloadQuota();
        download(a);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // Denying both requested permissions shows the toast and uses no download quota.
        a.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Saving needs the storage permission", ShadowToast.getTextOfLatestToast());
        assertEquals(0, quota.getDoubleDownloadCount());

        // A count of 100 double downloads is past the allowance, so the save is refused with a
        // toast.
        quota.setDoubleDownloadCount(100);
        download(a);
        assertEquals("No free downloads left, try again later", ShadowToast.getTextOfLatestToast());

        quota.setDoubleDownloadCount(0);
        // With both storage permissions granted the save runs: the count rises to 1, and the toast
        // appears once two seconds pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download(a);
        assertEquals(1, quota.getDoubleDownloadCount());
        pass(2000);
        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast());
    }

    boolean shimmering(BaseActivity<?, ?> a) throws Exception {
        // Reads ShimmerLayout's private isAnimationStarted field by reflection; the shimmer runs
        // while the item still waits to be unlocked.
        java.lang.reflect.Field f = io.supercharge.shimmerlayout.ShimmerLayout.class.getDeclaredField("isAnimationStarted");
        f.setAccessible(true);
        return f.getBoolean(a.findViewById(R.id.r0));
    }

    @Test
    public void lockedItemUnlocksThroughTheUnlockScene() throws Exception {
        WallpaperItem item = item(20022, "simple", "pro", "20022.jpg:5");
        // No fill, so the unlock ad the screen readies on opening fails.
        AdNetwork.fill = false;
        SimplePreActivity a = open(SimplePreActivity.class, 20022, 0);
        // the unlock ad the screen readied failed (R.id.it -> event 4)
        assertEquals("No video to show now, please try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(shimmering(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.h5).getVisibility());

        // a tap loads again: loaded while waiting (iu -> 6) shows it, rewarded (iv -> 7), closed (is -> 5)
        AdNetwork.fill = true;
        // A tap loads the ad again with fill on; 100 ms of frames lets the loaded, rewarded and
        // closed events run in turn.
        click(a, R.id.d7);
        pass(100);
        assertFalse(item.isLocked());
        assertTrue(app.getWallpaperModule().getHistory().unlocked.contains(20022));
        assertEquals(View.GONE, a.findViewById(R.id.h5).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.d4).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv).getVisibility());
        assertFalse(shimmering(a));
        assertTrue(a.page.applyButton.isEnabled());
    }
}
