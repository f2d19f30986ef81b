/*
 * An ad rule that decides whether to show an ad by running checks in a fixed order: ad readiness,
 * the task's enable switch, a total trigger cap, an idle period, then an impression cap. When a
 * cap is hit, the matching base-rule callback runs before the rule refuses. A first show, when the
 * last show time is 0, bypasses the impression cap.
 */
package com.velvelin.ads;

public class FrequencyCappedRule extends AdRule {
    public FrequencyCappedRule(AppInstance app, AdManager adm, String name) {
        super(app, adm, name);
    }

    @Override
    public boolean shouldShow(TriggerConfig task) {
        updateState();

        if (!AdAvailability.isReady()) {
            return false;
        }

        if(null == task) {
            return false;
        }

        // 1. 检查广告开关
        boolean enabled = task.isEnabled();
        RuleStats.recordEnabled(enabled);
        if (!enabled) {
            return false;
        }

        // A count at or above the max refuses, e.g. max 3 with count 3; a max of 0 refuses every
        // time.
        int max = task.getMaxTriggerCount();
        int count = getTriggerCount();
        if(count >= max) {
            onTriggerLimitReached();
            return false;
        }

        // Converts idle hours to milliseconds, e.g. 2 hours gives 7,200,000. The long literal
        // keeps the product in long arithmetic.
        long idleTime = task.getIdleHours() * 3600_000L;
        long now = ServerClock.getInstance().getElapsedMillis();

        // Refuses until the elapsed millis reported by ServerClock reach the idle period.
        if(idleTime > now) {
            return false;
        }

        long lastShowTime = getLastShowTime();
        //第一次启动，可以进入
        if(0 == lastShowTime) {
            return true;
        }

        int impressionLimit = task.getImpressionLimit();
        int curCount = getImpressionCount();
        // An impression count at or above the limit refuses, e.g. limit 5 with 5 impressions.
        if(curCount >= impressionLimit) {
            onImpressionLimitReached();
            return false;
        }
        return true;
    }
}
