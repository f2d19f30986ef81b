package com.velvelin.ads;

/** Whether the Facebook SDK glue may log events and send reports. */
public final class SdkStatus {
    private static volatile boolean enabled = true;

    private SdkStatus() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
