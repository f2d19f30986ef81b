package com.velvelin.ads;

/** Hands the config presenter its stored config and the module settings. */
public class ConfigManager {

    public AppInstance app;
    public ConfigStorage configStore;
    public ModuleConfig config;

    public ConfigManager(AppInstance app, ConfigStorage configStore, ModuleConfig config) {
        this.app = app;
        this.configStore = configStore;
        this.config = config;
    }

    public ConfigStorage getConfigStore() {
        return configStore;
    }

    public String getKeySeed() {
        return config.getKeySeed();
    }
}
