/*
 * Lazily created process-wide singleton that wraps each BackgroundTask in a TaskRunnable and runs
 * it on a cached thread pool, which reuses idle threads and starts new ones when none are free.
 */
package com.velvelin.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static TaskExecutor instance;
    public final Executor executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(BackgroundTask t){
        this.executor.execute(new TaskRunnable(t));
    }
}
