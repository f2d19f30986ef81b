package com.velvelin.ads;

/** Told, on the main thread, how a background task ended. */
public interface TaskCallback {
    void receiveResult(TaskMark mark, DataAccessException error, Object result);
}
