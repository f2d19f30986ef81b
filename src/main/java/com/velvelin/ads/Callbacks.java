package com.velvelin.ads;

/**
 * Holder of the Listener callback type.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /**
     * A listener with no required methods.
     */
    public interface Listener {
    }
}
