/*
 * Gives the current wall time and the time since the first launch, which is kept in Analytics
 * under one key so it lasts across launches.
 */
package com.velvelin.ads;

/** The app's clock: wall time, and the time passed since the first launch. */
public class ServerClock {

    private static final String KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH_TIME";

    private static ServerClock instance;

    public static synchronized ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }
        return instance;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A stored 0 means no first launch is recorded, so the first call saves the current time and
     * returns 0. Later, with 1000 stored and the clock at 4600, it returns 3600.
     */
    public long getElapsedMillis() {
        long first = Analytics.getInstance().getLong(KEY_FIRST_LAUNCH, 0L);
        if (first == 0L) {
            first = currentTimeMillis();
            Analytics.getInstance().setLong(KEY_FIRST_LAUNCH, first);
        }
        return currentTimeMillis() - first;
    }
}
