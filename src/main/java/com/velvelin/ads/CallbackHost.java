package com.velvelin.ads;

/**
 * Holder of the Callback type.
 */
public final class CallbackHost {

    private CallbackHost() {
    }

    /**
     * A callback with no required methods.
     */
    public interface Callback {
    }
}
