package com.velvelin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The task results: callbacks register here and hear every result; the screen that started a
 * task hears it too when its presenter is a {@link TaskCallback}.
 */
public class Storage {

    public final List<TaskCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addCallback(TaskCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TaskCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    /** Hands the result to the callbacks on the main thread. */
    public void dispatch(Context context, TaskMark mark, DataAccessException error, Object result) {
        main.post(() -> {
            for (TaskCallback callback : callbacks) {
                callback.receiveResult(mark, error, result);
            }
            if (context instanceof BaseActivity2) {
                Object presenter = ((BaseActivity2) context).presenter;
                if (presenter instanceof TaskCallback && !callbacks.contains(presenter)) {
                    ((TaskCallback) presenter).receiveResult(mark, error, result);
                }
            }
        });
    }
}
