package com.velvelin.ads;

/** Density conversions on the app's display. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * AppInstance.getInstance().getResources().getDisplayMetrics().density);
    }
}
