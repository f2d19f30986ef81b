/*
 * Fixed set of UI badge markers, each constant carrying a name string, a badge kind (new, new-4K
 * or dot) and a duration (long or current).
 */
package com.velvelin.ads;

public enum DotItem {
    TAB_DOUBLE("TAB_DOUBLE", Badge.NEW, Duration.LONG, Screen.MAIN),
    TAB_4K("TAB_4K", Badge.NEW_4K, Duration.LONG, Screen.MAIN),
    TOOLBAR_GIFT("TOOLBAR_GIFT", Badge.DOT, Duration.CURRENT, Screen.MAIN),
    ;


    public Duration getDuration() {
        return duration;
    }

    /**
     * Public and assignable; each constant is one shared instance, so a write here is seen by
     * every user of it.
     */
    public String name;
    public Badge badge;

    public String getName() {
        return name;
    }

    public Badge getBadge() {
        return badge;
    }

    public Duration duration;

    public enum Badge {
        NEW,
        DOT,
        NEW_4K,
    }

    public enum Duration {
        LONG,
        CURRENT,
    }

    DotItem(String name, Badge badge, Duration duration, Screen page) {
        this.name = name;
        this.badge = badge;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "DotItem{" +
                "mName='" + name + '\'' +
                '}';
    }
}
