package com.velvelin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Marks one background task; its status is 0 when the task ended well. */
public class TaskMark {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int taskStatus = -1;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /** Hands how the task ended to the presenter of the screen that started it, on the main thread. */
    public void deliver(Context context, DataAccessException error, Object result) {
        MAIN.post(() -> {
            if (context instanceof BaseActivity) {
                ((BaseActivity<?, ?>) context).presenter.receiveResult(this, error, result);
            }
        });
    }
}
