package com.velvelin.ads;

import android.content.Intent;

public class SubGuideTimer {

    public static void setLastShowTime(long lastShowTime) {
        Analytics.getInstance().setLong("KEY_SUB_GUIDE_LAST_SHOW", lastShowTime);
    }

    public static long getLastShowTime() {
        return Analytics.getInstance().getLong("KEY_SUB_GUIDE_LAST_SHOW", 0L);
    }

    /**
     * 12 * 60 * 60 * 1000 is 43,200,000 ms, which is 12 hours. A true result also records now as
     * the last show time, so an immediate second call returns false.
     */
    public static boolean shouldShowSubGuide() {
        if (ServerClock.getInstance().getElapsedMillis() < 12 * 60 * 60 * 1000) {
            return false;
        }
        // Last show time defaults to 0, so the first call passes this check.
        if (System.currentTimeMillis() - getLastShowTime() < 12 * 60 * 60 * 1000) {
            return false;
        }
        setLastShowTime(System.currentTimeMillis());
        return true;
    }

    /**
     * The home screen calls this for a user who is not premium: when shouldShowSubGuide() finds the
     * guide due, the subscription screen opens.
     */
    public static void start() {
        if (shouldShowSubGuide()) {
            AppInstance app = AppInstance.getInstance();
            Intent intent = new Intent(app, SubscriptionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }
}
