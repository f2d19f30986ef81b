package com.velvelin.ads;

/**
 * Counts the show-rule checks by the state of the rule's switch, in Analytics.
 */
public final class RuleStats {

    private RuleStats() {
    }

    public static void recordEnabled(boolean enabled) {
        String key = enabled ? "KEY_RULE_CHECKS_ENABLED" : "KEY_RULE_CHECKS_DISABLED";
        Analytics.getInstance().putInt(key, Analytics.getInstance().getInt(key, 0) + 1);
    }
}
