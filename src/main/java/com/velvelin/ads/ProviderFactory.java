/*
 * Builds the configuration and frame-cache objects and hands every other class to the parent
 * factory. createInstance decides what to construct for each class, and each provide method looks
 * its object up through the inherited get. ConfigManager pulls in ConfigStorage and the stored
 * ModuleConfig, and ConfigPresenter pulls in ConfigRepository and ConfigManager through those same
 * provide methods.
 */
package com.velvelin.ads;

public class ProviderFactory extends ComponentFactory {

    public ModuleConfig config;

    public ProviderFactory(AppInstance instance, ModuleConfig config) {
        super(instance);
        this.config = config;
    }

    @Override
    public <T> T createInstance(Class<T> clazz, String tag) {
        // Only the parent factory receives the tag; the classes matched here ignore it.
        if (clazz == ConfigManager.class) {
            return (T) new ConfigManager(appInstance, provideConfigStorage(), config);
        } else if (clazz == ConfigPresenter.class) {
            return (T) new ConfigPresenter(provideConfigLoader(), appInstance, provideConfigManager());
        } else if (clazz == ConfigRepository.class) {
            return (T) new ConfigRepository(appInstance, new ConfigParser());
        } else if (clazz == ConfigCache.class) {
            return (T) new ConfigCache();
        } else if (clazz == ConfigStorage.class) {
            return (T) new ConfigStorage(appInstance);
        } else if (clazz == FrameCacheStrategy.class) {
            // The strategy is built with null as its second argument.
            return (T) new FrameCacheStrategy(appInstance, null);
        } else {
            return super.createInstance(clazz, tag);
        }
    }

    public FrameCacheStrategy provideFrameCacheStrategy() {
        return get(FrameCacheStrategy.class);
    }

    public ConfigRepository provideConfigLoader() {
        return get(ConfigRepository.class);
    }

    public ConfigPresenter provideConfigPresenter() {
        return get(ConfigPresenter.class);
    }

    public ConfigManager provideConfigManager() {
        return get(ConfigManager.class);
    }

    public ConfigStorage provideConfigStorage() {
        return get(ConfigStorage.class);
    }

    public ConfigCache provideConfigCache() {
        return get(ConfigCache.class);
    }

}
