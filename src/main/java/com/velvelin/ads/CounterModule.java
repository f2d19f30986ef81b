package com.velvelin.ads;

/** A data module: keeps the app's counters. */
public class CounterModule {

    public final AppInstance app;
    public RequestInfo info;

    public CounterModule(AppInstance app) {
        this.app = app;
    }

    public CounterModule(AppInstance app, RequestInfo info) {
        this(app);
        this.info = info;
    }

    /** The key of what this module is asked for: its request's url. */
    public String getKey() {
        return info == null ? null : info.url;
    }

    /**
     * Adds one to the counter under key and returns it. A counter lives for timeout ms from its
     * first count, then starts again at 1.
     */
    public synchronized int loadIntValue(String key, long timeout) {
        Analytics store = Analytics.getInstance();
        long now = System.currentTimeMillis();
        long start = store.getLong(key + "_start", 0L);
        int count = store.getInt(key, 0);
        if (count == 0 || now - start > timeout) {
            store.setLong(key + "_start", now);
            count = 0;
        }
        store.putInt(key, ++count);
        return count;
    }
}
