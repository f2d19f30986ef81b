package com.velvelin.ads;

/**
 * Requests that need no handler: answered at once, on the caller's thread.
 */
public final class DirectRequests {

    private DirectRequests() {
    }

    /**
     * A request already answered: its processor (none when skipped) is bound, and the callback is
     * told a null result before this returns.
     */
    public static Request create(RequestCallback callback, Object processor) {
        Request request = new Request(null, callback);
        request.processor = processor;
        request.executed = true;
        request.perform();
        return request;
    }
}
