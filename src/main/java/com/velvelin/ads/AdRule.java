package com.velvelin.ads;

import android.util.Log;

/**
 * The show rule of one scene. It counts the scene's triggers and impressions per day (days since
 * install) and keeps the time of its last show, in Analytics under the rule's name.
 */
public abstract class AdRule {
    public static final String TAG = "AdRule";

    public AppInstance app;
    public AdManager adm;
    public String name;

    public AdRule(AppInstance app, AdManager adm, String name) {
        this.app = app;
        this.adm = adm;
        this.name = name;
    }

    public abstract boolean shouldShow(TriggerConfig task);

    /** Starts the day's counts again once the day has changed. */
    public void updateState() {
        long day = ServerClock.getInstance().getElapsedMillis() / 86400000L;
        if (Analytics.getInstance().getLong(key("day"), -1L) != day) {
            Analytics.getInstance().setLong(key("day"), day);
            Analytics.getInstance().putInt(key("triggers"), 0);
            Analytics.getInstance().putInt(key("impressions"), 0);
        }
    }

    public int getTriggerCount() {
        return Analytics.getInstance().getInt(key("triggers"), 0);
    }

    public void recordTrigger() {
        Analytics.getInstance().putInt(key("triggers"), getTriggerCount() + 1);
    }

    public int getImpressionCount() {
        return Analytics.getInstance().getInt(key("impressions"), 0);
    }

    /** Wall-clock time of the last show; 0 before the first. */
    public long getLastShowTime() {
        return Analytics.getInstance().getLong(key("last_show"), 0L);
    }

    public void recordImpression() {
        updateState();
        Analytics.getInstance().putInt(key("impressions"), getImpressionCount() + 1);
        Analytics.getInstance().setLong(key("last_show"), ServerClock.getInstance().currentTimeMillis());
    }

    public void onTriggerLimitReached() {
        Log.i(TAG, name + ": trigger limit reached");
    }

    public void onImpressionLimitReached() {
        Log.i(TAG, name + ": impression limit reached");
    }

    public String key(String what) {
        return "KEY_RULE_" + name + "_" + what;
    }
}
