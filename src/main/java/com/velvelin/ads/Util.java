package com.velvelin.ads;

import java.util.concurrent.ThreadFactory;

/**
 * Small helpers for the request dispatcher.
 */
public final class Util {

    private Util() {
    }

    /**
     * A thread factory that gives every thread the same name and the given daemon flag.
     */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }
}
