package com.velvelin.ads;

/**
 * Told once how a {@link Request} ended.
 */
public interface RequestCallback {
    void onResult(Request request, Object result);

    void onError(Request request, Exception error);
}
