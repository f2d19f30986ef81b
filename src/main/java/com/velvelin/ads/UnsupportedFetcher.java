package com.velvelin.ads;

public class UnsupportedFetcher extends BaseFetcher {

    // Always fails with a NullPointerException.
    public void unsupported() {
        // Throwing a null reference makes the runtime raise the NullPointerException.
        throw null;
    }
}
