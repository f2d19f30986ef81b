package com.velvelin.ads;

/** A load failure for a list's state view: a code and a message. */
public class ErrorInfo extends Exception {

    public final int code;

    public ErrorInfo(int code, String message) {
        super(message);
        this.code = code;
    }
}
