/*
 * Checks PlayQuota's counters and how they depend on the first-launch time stored in Analytics. A
 * fresh quota starts with ten daily plays, and one double download uses up what remains. Coins are
 * added and subtracted. Moving KEY_FIRST_LAUNCH_TIME back makes the plays refill and the download
 * allowance grow.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayQuotaTest {

    @Test
    public void newInstallGetsTenPlaysAndOneDownload() {
        PlayQuota quota = new PlayQuota(AppInstance.getInstance());
        assertEquals(10, quota.getDailyPlays());
        assertTrue(quota.hasRemaining());
        // One double download turns hasRemaining false, so a new install has an allowance of
        // exactly one.
        quota.addDoubleDownload();
        assertFalse(quota.hasRemaining());
        quota.usePlay();
        assertEquals(9, quota.getDailyPlays());
        quota.addCoins(30);
        quota.subtractCoins(15);
        // 30 coins added and 15 taken away leave 15.
        assertEquals(15, quota.getCoinNum());
    }

    @Test
    public void playsRefillNextDayAndDownloadsGrowHourly() {
        PlayQuota quota = new PlayQuota(AppInstance.getInstance());
        for (int i = 0; i < 10; i++) {
            quota.usePlay();
        }
        assertFalse(quota.hasPlaysLeft());
        // first launch a day and an hour ago
        Analytics.getInstance().setLong("KEY_FIRST_LAUNCH_TIME", System.currentTimeMillis() - 25 * 3600000L);
        // A first launch 25 hours ago crosses a day boundary, so the ten spent plays come back;
        // the same 25 hours give 26 remaining downloads.
        assertTrue(quota.hasPlaysLeft());
        assertEquals(10, quota.getDailyPlays());
        assertEquals(26, quota.getRemainingDownloads());
    }

    @Test
    public void fourDaysAwayRefillsOnlyOnce() {
        PlayQuota quota = new PlayQuota(AppInstance.getInstance());
        // Four days and an hour back: the first read refills to 10, three plays leave 7, and the
        // repeated read staying at 7 shows the long absence refills only once.
        Analytics.getInstance().setLong("KEY_FIRST_LAUNCH_TIME", System.currentTimeMillis() - 4 * 86400000L - 3600000L);
        assertEquals(10, quota.getDailyPlays());
        for (int i = 0; i < 3; i++) {
            quota.usePlay();
        }
        assertEquals(7, quota.getDailyPlays());
        assertEquals(7, quota.getDailyPlays());
    }
}
