package com.velvelin.ads;

/** Sends the crash reports kept on this device. None are kept here, so a send is only logged. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void send() {
        LogUtil.log("report=", "crash");
    }
}
