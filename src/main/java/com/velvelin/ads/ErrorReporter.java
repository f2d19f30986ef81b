package com.velvelin.ads;

/** Sends the error reports kept on this device. None are kept here, so a send is only logged. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void send() {
        LogUtil.log("report=", "error");
    }
}
