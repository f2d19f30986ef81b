/*
 * Schedules asynchronous calls under a global cap and a per-host cap, and tracks running
 * synchronous calls. enqueue adds to the ready queue, and promoteAndExecute moves the calls that
 * fit both caps into the running queue and submits them to a lazily built thread pool.
 * finishedAsync or finishedSync remove a completed call, promote waiting calls and run
 * idleCallback once nothing is left running. The three deques are shared state guarded by this
 * object's monitor, while submission happens outside it.
 */
package com.velvelin.ads;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求调度管理器
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Dispatcher {
    /**
     * 最大并发异步请求数
     */
    public int maxRequests = 64;
    /**
     * 同一域名下的最大请求数
     */
    public int maxRequestsPerHost = 5;
    /**
     * 没有请求时的闲时回调
     */
    public Runnable idleCallback;

    /**
     * 线程池用来执行异步请求  核心线程数为0，空闲超时为60s，动态回收
     */
    public ExecutorService executorService;

    /**
     * 等待执行的异步任务
     */
    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * 正在执行的异步任务
     */
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * 正在执行的同步任务
     */
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();

    /**
     * 线程池提供外部调用
     *
     * @return ExecutorService
     */
    public synchronized ExecutorService executorService() {
        // Created lazily under the lock, so concurrent first callers share one pool; zero core
        // threads, no size limit and a SynchronousQueue mean each submitted call runs on an idle
        // thread or a new one, and idle threads end after 60 seconds.
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    /**
     * 加入等待队列并尝试执行
     *
     * @param call 异步请求
     */
    public void enqueue(RealCall.AsyncCall call) {
        synchronized (this) {
            readyAsyncCalls.add(call);
        }
        // Called after the lock is released, because promoteAndExecute takes the lock itself and
        // submits work outside it.
        promoteAndExecute();
    }

    /**
     * 将可执行的等待请求转入运行队列并执行
     *
     * @return 是否仍有正在运行的请求
     */
    public final boolean promoteAndExecute() {
        List<RealCall.AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                RealCall.AsyncCall call = i.next();
                // Hitting the global cap stops the scan, since no later call could start either.
                if (runningAsyncCalls.size() >= maxRequests) break; // Max capacity.
                // 同一host的inflight请求已经超出阈值的话直接跳过该请求，主动不去阻塞其它host的请求;
                if (runningCallsForHost(call) >= maxRequestsPerHost) continue;
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                i.remove();
                executableCalls.add(call);
                runningAsyncCalls.add(call);
            }
            // Synchronous calls count too, so this is true while any call of either kind runs.
            isRunning = runningCallsCount() > 0;
        }

        // Runs after the synchronized block, so the monitor is not held while executeOn runs.
        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            RealCall.AsyncCall call = executableCalls.get(i);
            call.executeOn(executorService());
        }

        return isRunning;
    }

    /**
     * 计数与指定call同一域名的正在运行的异步请求数
     *
     * @param call 异步请求
     * @return int
     */
    public final int runningCallsForHost(RealCall.AsyncCall call) {
        // Not synchronized itself; promoteAndExecute calls it while holding the lock.
        int result = 0;
        for (RealCall.AsyncCall c : runningAsyncCalls) {
            // Calls whose request has forWebSocket set do not count toward a host's limit.
            if (c.get().forWebSocket) continue;
            if (c.host().equals(call.host())) result++;
        }
        return result;
    }

    /**
     * 正在执行的请求数，包含同步和异步请求
     *
     * @return int
     */
    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    /**
     * 记录正在执行的同步请求
     *
     * @param call 同步请求
     */
    public synchronized void executed(RealCall call) {
        runningSyncCalls.add(call);
    }

    /**
     * 移除执行完毕的请求  针对异步请求
     *
     * @param call 异步请求
     */
    public void finishedAsync(RealCall.AsyncCall call) {
        finished(runningAsyncCalls, call);
    }

    /**
     * 移除执行完毕的请求 针对同步请求
     *
     * @param call 同步请求
     */
    public void finishedSync(RealCall call) {
        finished(runningSyncCalls, call);
    }

    /**
     * 移除执行完毕的请求
     *
     * @param calls Deque
     * @param call  call请求
     * @param <T>   T
     */
    public final <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized (this) {
            // A call missing from the given deque breaks the bookkeeping and raises
            // AssertionError.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            // Read under the lock but run only after the lock is released.
            idleCallback = this.idleCallback;
        }

        // Promotion runs first so a freed slot is reused; the callback fires only if nothing sync
        // or async is still running afterwards.
        boolean isRunning = promoteAndExecute();

        if (!isRunning && idleCallback != null) {
            idleCallback.run();
        }
    }
}
