package com.velvelin.ads;

/** Sends the error reports kept on this device. None are kept here, so a send is only counted. */
public final class ErrorReporter {
    public static int sends;

    private ErrorReporter() {
    }

    public static void send() {
        sends++;
        LogUtil.log("report=", "error");
    }
}
