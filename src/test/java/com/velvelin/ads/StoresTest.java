/*
 * Tests the app's stores and one timer against the singleton: DotIndicatorManager's per-screen
 * queue, where only the head item shows, CoinUnlockStore's de-duplicated unlock list and
 * first-time marks, SubGuideTimer's twelve-hour gate on SubscriptionActivity, and
 * CategoryFactory's resource ids. Stores are made anew mid-test to show that their state is read
 * back from storage, not held in memory.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final AppInstance app = AppInstance.getInstance();

    @Test
    public void dotsShowOneAtATimeAndDismissedLongDotsStayAway() {
        DotIndicatorManager dots = new DotIndicatorManager(app);
        // Fills the queue for MAIN; showDot only acts for the item at its head.
        dots.refillQueue(Screen.MAIN);
        View tab = new View(app);
        View gift = new View(app);
        gift.setVisibility(View.GONE);
        // TOOLBAR_GIFT is not first in the queue, so its view stays gone.
        dots.showDot(gift, DotItem.TOOLBAR_GIFT); // not the head of the queue
        assertEquals(View.GONE, gift.getVisibility());
        dots.showDot(tab, DotItem.TAB_DOUBLE);
        assertEquals(View.VISIBLE, tab.getVisibility());
        // The dot's background comes from h0.
        assertEquals(R.drawable.h0, Shadows.shadowOf(tab.getBackground()).getCreatedFromResId());
        dots.hideDot(tab, DotItem.TAB_DOUBLE);
        assertEquals(View.GONE, tab.getVisibility());
        // With TAB_DOUBLE hidden, TAB_4K heads the queue and blocks TOOLBAR_GIFT until it is
        // hidden too.
        dots.showDot(tab, DotItem.TAB_4K);
        dots.showDot(gift, DotItem.TOOLBAR_GIFT); // TAB_4K is showing
        assertEquals(View.GONE, gift.getVisibility());
        dots.hideDot(tab, DotItem.TAB_4K);
        dots.showDot(gift, DotItem.TOOLBAR_GIFT);
        dots.hideDot(gift, DotItem.TOOLBAR_GIFT);

        // next launch: only the CURRENT dot comes back
        dots = new DotIndicatorManager(app);
        dots.refillQueue(Screen.MAIN);
        // TAB_DOUBLE and TAB_4K, both hidden earlier, are absent from the refilled queue.
        assertEquals(Arrays.asList(DotItem.TOOLBAR_GIFT), dots.pendingItems.get(Screen.MAIN));
    }

    @Test
    public void coinUnlocksAreKeptOnceAndFirstTimeMarks() {
        CoinUnlockStore store = new CoinUnlockStore(app);
        // null, not an empty list, before anything is unlocked.
        assertNull(store.loadUnlockList());
        store.addUnlock("7#1700000000000");
        // The duplicate is ignored, and a fresh store reads the same single entry back.
        store.addUnlock("7#1700000000000");
        assertEquals(Arrays.asList("7#1700000000000"), new CoinUnlockStore(app).loadUnlockList());
        // The first call for an id returns false and the next returns true.
        assertFalse(store.consumeFirstTime("7"));
        assertTrue(store.consumeFirstTime("7"));
    }

    @Test
    public void subGuideOpensSubscriptionTwelveHoursAfterInstallAtMostEveryTwelveHours() {
        // No first-launch time older than twelve hours, so nothing starts.
        SubGuideTimer.start();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        // Backdates the first launch by 13 hours.
        Analytics.getInstance().setLong("KEY_FIRST_LAUNCH_TIME", System.currentTimeMillis() - 13 * 3600000L);
        SubGuideTimer.start();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.velvelin.ads.SubscriptionActivity", intent.getComponent().getClassName());
        // An immediate repeat falls inside the twelve-hour gap and starts nothing.
        SubGuideTimer.start();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void categoriesCarryTheirResources() throws Exception {
        List<Category> categories = CategoryFactory.getCategories();
        // Four categories, and the one at index 3 has id 3.
        assertEquals(4, categories.size());
        assertEquals(3, categories.get(3).id);
        assertEquals(app.getString(R.string.hq), categories.get(3).name);
        assertTrue(app.getDrawable(categories.get(0).iconRes) != null);
        ThemeCategory theme = CategoryFactory.getThemeCategories().get(1);
        assertEquals(3, theme.id);
        // The raw resource opens and yields at least one byte.
        assertTrue(app.getResources().openRawResource(theme.rawRes).read() >= 0);
        // Opaque light grey in ARGB.
        assertEquals(0xFFF5F5F5, app.getColor(theme.colorRes));
    }
}
