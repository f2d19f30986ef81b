package com.velvelin.ads;

/**
 * Argument checks for parameters that must not be null.
 */
public final class NullChecks {

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
