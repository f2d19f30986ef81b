package com.velvelin.ads;

import android.app.Activity;

/**
 * Runtime permissions of a screen: {@code PermissionHelper.with(activity).runtime().permission(...)}
 * gives the request, which is then started.
 */
public class PermissionHelper {

    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** The permissions asked while the app runs (the only kind there is here). */
    public PermissionHelper runtime() {
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
