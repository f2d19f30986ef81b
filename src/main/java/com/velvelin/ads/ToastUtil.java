package com.velvelin.ads;

import android.widget.Toast;

/**
 * Shows toasts with the application context.
 */
public class ToastUtil {

    public static void showShort(String text) {
        Toast.makeText(AppInstance.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppInstance.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
