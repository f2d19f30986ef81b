package com.velvelin.ads;

/**
 * The request settings of the ad helper: one for native loads, one for banner loads.
 */
public class SettingsProvider {
    public DefaultFetcher fetcher = new DefaultFetcher();
    public EventPayload payload = new EventPayload();

    public DefaultFetcher getFetcher() {
        return fetcher;
    }

    public EventPayload getPayload() {
        return payload;
    }
}
