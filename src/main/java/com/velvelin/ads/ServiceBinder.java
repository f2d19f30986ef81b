package com.velvelin.ads;

public class ServiceBinder implements Binder2 {
    public static final String TAG = "bi";
    public Analytics2 analytics;
    public Config config;
    public Network network;
    public Storage storage;
    public View2 view;
    public AppInstance appInstance;

    /**
     * appInstance must be non-null. Its four services are read once here, so later changes inside
     * appInstance are not seen.
     */
    public ServiceBinder(View2 view, AppInstance appInstance) {
        this.view = view;
        this.appInstance = appInstance;
        this.storage = this.appInstance.getStorage();
        this.analytics = this.appInstance.getConfig();
        this.network = this.appInstance.getNetwork();
        this.config = this.appInstance.getConfig();
    }
}
