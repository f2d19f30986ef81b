package com.velvelin.ads;

/**
 * Runs one {@link Task2} on an executor thread.
 */
public class TaskRunnable implements Runnable {
    public final Task2 task;

    public TaskRunnable(Task2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
