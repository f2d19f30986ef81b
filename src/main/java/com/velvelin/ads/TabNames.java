package com.velvelin.ads;

/** Names of the home tabs, for event labels. */
public final class TabNames {

    private TabNames() {
    }

    public static String nameOf(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return "3d";
            case 1:
                return "double";
            default:
                return "unknown";
        }
    }
}
