/*
 * Reports whether the device has a connected active network, using the app instance's
 * ConnectivityManager.
 */
package com.velvelin.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network state. */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** Whether the active network is connected. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppInstance.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as not connected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
