/*
 * Tracks a coin balance, a daily play allowance and an hourly double-download allowance. Every
 * value is read and written as an int in the Analytics store under a string key, so all instances
 * share one state. Day and hour boundaries come from the elapsed time on the server clock.
 */
package com.velvelin.ads;

public class PlayQuota {

    public PlayQuota(AppInstance context) {
        // Brings the day and play count up to date as soon as the quota is created, so the first
        // read sees today's values.
        checkDayReset();
    }

    public void addCoins(int num) {
        setCoinNum(getCoinNum() + num);
    }

    public void subtractCoins(int num) {
        setCoinNum(getCoinNum() - num);
    }

    public boolean hasRemaining() {
        return getRemainingDownloads() > 0;
    }

    /**
     * Adds one download per elapsed hour plus one at the start, minus those already used, and
     * never goes below zero. For example, 2.5 hours elapsed gives 2 + 1 = 3; with 1 used, 2
     * remain.
     */
    public int getRemainingDownloads() {
        int hoursPassed = (int) (ServerClock.getInstance().getElapsedMillis() / 3600000L) + 1;
        int remaining = hoursPassed - getDoubleDownloadCount();
        return remaining < 0 ? 0 : remaining;
    }

    public int getDailyPlays() {
        // Runs the day check first so a new day's refill of 10 shows before the count is read.
        checkDayReset();
        return getPlayCount();
    }

    public void addDoubleDownload() {
        setDoubleDownloadCount(getDoubleDownloadCount() + 1);
    }

    // Moves on to today and refills the play count once a full day has passed.
    public final void checkDayReset() {
        ServerClock.getInstance().getElapsedMillis();
        // The first branch handles day one: under 24 hours elapsed, with a stored day other than
        // 1, day 1 is stored with 10 plays. The second branch handles a day rollover. For example,
        // at 1.5 days with stored day 1, 1.5d − 1d > 0, so the day becomes 1 + 1 = 2 and plays
        // refill.
        if (ServerClock.getInstance().getElapsedMillis() < 86400000L && getDayStart() != 1) {
            setDayStart(1);
            setPlayCount(10);
        } else if (ServerClock.getInstance().getElapsedMillis() - getDayStart() * 86400000L > 0L) {
            setDayStart((int) (ServerClock.getInstance().getElapsedMillis() / 86400000L) + 1);
            setPlayCount(10);
        }
    }

    public boolean hasPlaysLeft() {
        checkDayReset();
        return getPlayCount() > 0;
    }

    public void usePlay() {
        // Decrements without running the day check. Call hasPlaysLeft first so a new day's refill
        // is applied.
        setPlayCount(getPlayCount() - 1);
    }

    public final void setDayStart(int dayStart) {
        Analytics.getInstance().putInt("KEY_DAY_START", dayStart);
    }

    public final int getDayStart() {
        return Analytics.getInstance().getInt("KEY_DAY_START", 0);
    }

    public int getCoinNum() {
        return Analytics.getInstance().getInt("KEY_COIN_NUM", 0);
    }

    public void setCoinNum(int coinNum) {
        Analytics.getInstance().putInt("KEY_COIN_NUM", coinNum);
    }

    public final int getPlayCount() {
        return Analytics.getInstance().getInt("KEY_PLAY_COUNT", 0);
    }

    public final void setPlayCount(int playCount) {
        Analytics.getInstance().putInt("KEY_PLAY_COUNT", playCount);
    }

    public final int getDoubleDownloadCount() {
        return Analytics.getInstance().getInt("KEY_DOUBLE_DOWNLOAD_COUNT", 0);
    }

    public final void setDoubleDownloadCount(int count) {
        Analytics.getInstance().putInt("KEY_DOUBLE_DOWNLOAD_COUNT", count);
    }

}
