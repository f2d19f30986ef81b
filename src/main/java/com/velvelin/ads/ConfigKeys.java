package com.velvelin.ads;

/**
 * Derives the config cipher key from a seed. The derivation is hidden and not held here: the seed
 * is handed back as it is, and {@link ConfigCipher} decodes nothing with it.
 */
public final class ConfigKeys {

    private ConfigKeys() {
    }

    public static String derive(String seed) {
        return seed;
    }
}
