package com.velvelin.ads;

/**
 * Adds nothing to Module except an execute that cannot complete normally.
 */
public class PlaceholderModule extends Module {

    // Always throws a NullPointerException.
    public void execute() {
        throw null;
    }
}
