package com.velvelin.ads;

/**
 * Where a scene's ad appears: in the app, outside it, or with a device function.
 */
public enum AdCategory {
    IN_APP,
    OUT_APP,
    FUNCTION
}
