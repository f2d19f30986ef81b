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
        quota.addDoubleDownload();
        assertFalse(quota.hasRemaining());
        quota.usePlay();
        assertEquals(9, quota.getDailyPlays());
        quota.addCoins(30);
        quota.subtractCoins(15);
        assertEquals(15, quota.getCoinNum());
    }
}
