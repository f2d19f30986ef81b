package com.velvelin.ads;

import com.adnetwork.AdNetwork;

/**
 * Whether ads can be shown at all: the ad network has been started.
 */
public final class AdAvailability {

    private AdAvailability() {
    }

    public static boolean isReady() {
        return AdNetwork.isInitialized();
    }
}
