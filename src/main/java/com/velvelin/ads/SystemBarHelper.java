package com.velvelin.ads;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

/** Colours of the system bars. */
public class SystemBarHelper {

    /** Paints the status bar and the navigation bar (Android 5 and up). */
    public static void setColors(Activity activity, int statusBarColor, int navigationBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }
}
