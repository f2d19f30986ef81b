package com.velvelin.ads;

/**
 * The caps of a scene's show rule: switch, triggers a day, hours after install before the first
 * show, impressions a day.
 */
public class TriggerConfig {
    public boolean enabled;
    public int maxTriggerCount;
    public int idleHours;
    public int impressionLimit;

    public TriggerConfig(boolean enabled, int maxTriggerCount, int idleHours, int impressionLimit) {
        this.enabled = enabled;
        this.maxTriggerCount = maxTriggerCount;
        this.idleHours = idleHours;
        this.impressionLimit = impressionLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxTriggerCount() {
        return maxTriggerCount;
    }

    public int getIdleHours() {
        return idleHours;
    }

    public int getImpressionLimit() {
        return impressionLimit;
    }
}
