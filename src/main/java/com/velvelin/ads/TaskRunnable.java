package com.velvelin.ads;

/**
 * Runs one {@link BackgroundTask} on an executor thread.
 */
public class TaskRunnable implements Runnable {
    public final BackgroundTask task;

    public TaskRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
