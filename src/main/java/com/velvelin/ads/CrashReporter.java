package com.velvelin.ads;

/** Sends the crash reports kept on this device. None are kept here, so a send is only counted. */
public final class CrashReporter {
    public static int sends;

    private CrashReporter() {
    }

    public static void send() {
        sends++;
        LogUtil.log("report=", "crash");
    }
}
