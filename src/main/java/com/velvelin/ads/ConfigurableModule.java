/*
 * Binds a service through the parent for a host request and app instance, and also keeps the host
 * and an ad manager in public fields.
 */
package com.velvelin.ads;

public class ConfigurableModule extends ServiceBinder implements Configurable {

    public BaseRequest host;
    public AdManager settings;

    public ConfigurableModule(BaseRequest host, AppInstance appInstance, AdManager settings) {
        super(host, appInstance);
        this.host = host;
        this.settings = settings;
    }
}
