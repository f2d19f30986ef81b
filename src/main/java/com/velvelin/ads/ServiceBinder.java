/*
 * Collects a counter module and the app instance, then copies the storage, network and config that
 * the app instance hands out into public fields at construction.
 */
package com.velvelin.ads;

public class ServiceBinder implements BoundServices {
    public static final String TAG = "bi";
    public ContextService analytics;
    public Config config;
    public Network network;
    public Storage storage;
    public CounterModule module;
    public AppInstance appInstance;

    public ServiceBinder(CounterModule module, AppInstance appInstance) {
        this.module = module;
        this.appInstance = appInstance;
        this.storage = this.appInstance.getStorage();
        // Both analytics and config are filled from getConfig().
        this.analytics = this.appInstance.getConfig();
        this.network = this.appInstance.getNetwork();
        this.config = this.appInstance.getConfig();
    }
}
