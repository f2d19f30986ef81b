package com.velvelin.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs a task off the main thread and hands its result, or what it threw, back on the main thread. */
public final class AsyncRunner {

    /** Work done in the background, then its answer on the main thread. */
    public interface Task<T> {
        @Nullable
        T doInBackground() throws InterruptedException;

        void onResult(@Nullable T result);

        void onError(Throwable tr);
    }

    /** Where the background part runs. */
    public static Executor executor = Executors.newCachedThreadPool();

    private AsyncRunner() {
    }

    public static <T> void run(final Task<T> task) {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                final T result = task.doInBackground();
                main.post(() -> task.onResult(result));
            } catch (final Throwable tr) {
                main.post(() -> task.onError(tr));
            }
        });
    }
}
