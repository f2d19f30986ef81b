package com.velvelin.ads;

/**
 * Settings of the config module. The key seed for encoded configs is a hidden string that this
 * project does not hold, so there is none.
 */
public class ModuleConfig {

    public String getKeySeed() {
        return null;
    }
}
