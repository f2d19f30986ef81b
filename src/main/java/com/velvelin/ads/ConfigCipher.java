package com.velvelin.ads;

/**
 * The cipher of an encoded (non-JSON) config. Its key and algorithm are hidden strings that this
 * project does not hold, so it decodes nothing: such a config is simply not read.
 */
public final class ConfigCipher {

    private ConfigCipher() {
    }

    public static String decode(String encoded, String key) {
        throw new UnsupportedOperationException("encoded configs are not decoded");
    }
}
