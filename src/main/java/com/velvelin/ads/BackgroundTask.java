package com.velvelin.ads;

/**
 * A piece of background work handed to {@link TaskExecutor}.
 */
public interface BackgroundTask {
    void run();
}
