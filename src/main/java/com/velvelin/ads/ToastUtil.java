/*
 * Every toast uses the application context, so it can be shown without an activity.
 */
package com.velvelin.ads;

import android.widget.Toast;

/** Short and long toasts on the app's context. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(String text) {
        Toast.makeText(AppInstance.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        // The resource is turned into text through the app's context, then shown as a short toast.
        showShort(AppInstance.getInstance().getString(resId));
    }

    public static void showLong(String text) {
        Toast.makeText(AppInstance.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
