package com.velvelin.ads;

import android.app.Activity;
import android.view.Window;

/** Colours of the system bars. */
public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    /** Paints the status bar and the navigation bar of the activity's window. */
    public static void setColors(Activity activity, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
