package com.velvelin.ads;

/**
 * Keeps a scene from loading a placement again while it still holds an ad of it; clear() lets the
 * next load go.
 */
public class RefreshPolicy {
    public AdPlacement held;

    public boolean shouldLoad(AdPlacement placement) {
        return held != placement;
    }

    public void hold(AdPlacement placement) {
        held = placement;
    }

    public void clear() {
        held = null;
    }
}
