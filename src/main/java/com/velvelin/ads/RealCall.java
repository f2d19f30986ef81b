package com.velvelin.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * One call to a host, run through a {@link Dispatcher}: at once on the caller's thread
 * ({@link #execute()}) or queued and run on the dispatcher's pool ({@link #enqueue(Callback)}).
 * The work itself is a Runnable; a call runs once.
 */
public final class RealCall {
    public final Dispatcher dispatcher;
    public final String host;
    public final boolean forWebSocket;
    public final Runnable work;
    private boolean executed;

    public RealCall(Dispatcher dispatcher, String host, boolean forWebSocket, Runnable work) {
        this.dispatcher = dispatcher;
        this.host = host;
        this.forWebSocket = forWebSocket;
        this.work = work;
    }

    private synchronized void markExecuted() {
        if (executed) throw new IllegalStateException("Already Executed");
        executed = true;
    }

    /**
     * Runs the work on this thread, counted as a running sync call while it runs.
     */
    public void execute() {
        markExecuted();
        dispatcher.executed(this);
        try {
            work.run();
        } finally {
            dispatcher.finishedSync(this);
        }
    }

    /**
     * Queues the call; the dispatcher runs it when the limits allow.
     */
    public void enqueue(Callback callback) {
        markExecuted();
        dispatcher.enqueue(new AsyncCall(callback));
    }

    /**
     * Told how a queued call ended, on the thread that ran it.
     */
    public interface Callback {
        void onResponse(RealCall call);

        void onFailure(RealCall call, Exception e);
    }

    /**
     * The queued form of the call, as the dispatcher holds it.
     */
    public final class AsyncCall implements Runnable {
        private final Callback callback;

        AsyncCall(Callback callback) {
            this.callback = callback;
        }

        public String host() {
            return host;
        }

        public RealCall get() {
            return RealCall.this;
        }

        /**
         * Hands the call to the executor; if it refuses, the call fails and leaves the dispatcher.
         */
        void executeOn(ExecutorService executorService) {
            boolean success = false;
            try {
                executorService.execute(this);
                success = true;
            } catch (RejectedExecutionException e) {
                callback.onFailure(RealCall.this, e);
            } finally {
                if (!success) {
                    dispatcher.finishedAsync(this);
                }
            }
        }

        @Override
        public void run() {
            try {
                try {
                    work.run();
                } catch (RuntimeException e) {
                    callback.onFailure(RealCall.this, e);
                    return;
                }
                callback.onResponse(RealCall.this);
            } finally {
                dispatcher.finishedAsync(this);
            }
        }
    }
}
