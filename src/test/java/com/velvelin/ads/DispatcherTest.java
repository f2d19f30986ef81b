/*
 * Tests for the async call dispatcher: how many calls run per host and in total, how waiting calls
 * are promoted when one finishes, the idle callback, and the error raised when a call is finished
 * twice. Every call goes through one shared callback that counts responses. The first test uses
 * the dispatcher's own thread pool, with the work held on a latch, and the second swaps in
 * ManualExecutor so calls run only when the test calls run(). That makes each promotion happen at
 * a chosen point. The running and ready queues are read only while holding the dispatcher's
 * monitor.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DispatcherTest {
    private final Dispatcher dispatcher = new Dispatcher();
    private final AtomicInteger responses = new AtomicInteger();
    /**
     * Counts successful responses only; failures are ignored and so never reach the total of 8
     * checked later.
     */
    private final RealCall.Callback callback = new RealCall.Callback() {
        @Override
        public void onResponse(RealCall call) {
            responses.incrementAndGet();
        }

        @Override
        public void onFailure(RealCall call, Exception e) {
        }
    };

    /**
     * Each enqueue wraps the work in a new RealCall, and the host and web-socket flag decide which
     * limits apply to it.
     */
    private void enqueue(String host, boolean webSocket, Runnable work) {
        new RealCall(dispatcher, host, webSocket, work).enqueue(callback);
    }

    /**
     * Returns {running, ready}; the lock on the dispatcher makes both sizes come from the same
     * moment.
     */
    private int[] counts() {
        synchronized (dispatcher) {
            return new int[]{dispatcher.runningAsyncCalls.size(), dispatcher.readyAsyncCalls.size()};
        }
    }

    @Test
    public void callsRunOnThePoolAndIdleCallbackFollowsTheLast() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch idle = new CountDownLatch(1);
        List<String> threads = new ArrayList<>();
        // The idle callback runs once no call is left running, so this latch lets the test wait
        // for the last call.
        dispatcher.idleCallback = idle::countDown;
        Runnable work = () -> {
            // Pool threads add names at the same time, so the list is guarded.
            synchronized (threads) {
                threads.add(Thread.currentThread().getName());
            }
            try {
                // Every call blocks here until the gate opens, so none finishes before the queue
                // sizes are checked; the 5-second bound keeps a stuck run from hanging.
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        };
        for (int i = 0; i < 7; i++) enqueue("a.com", false, work);
        enqueue("b.com", false, work);
        // With seven a.com calls and one b.com call, five a.com calls and the b.com call run (6),
        // and the two a.com calls over the host limit wait (2).
        assertEquals(6, counts()[0]);
        assertEquals(2, counts()[1]);
        gate.countDown();
        assertTrue(idle.await(5, TimeUnit.SECONDS));
        assertEquals(8, responses.get());
        assertEquals(0, dispatcher.runningCallsCount());
        // The first call ran on a pool thread carrying the dispatcher's thread name.
        assertEquals("OkHttp Dispatcher", threads.get(0));
    }

    @Test
    public void limitsPromotionAndDoubleFinish() {
        List<Runnable> started = new ArrayList<>();
        dispatcher.executorService = new ManualExecutor(started);
        Runnable work = () -> { };
        // Of the 67 calls the web socket runs, 5 a.com run and 2 wait, and 58 of the 59 other
        // hosts fit under the total of 64, leaving h58.com waiting.
        enqueue("a.com", true, work); // web socket calls do not count for their host
        for (int i = 0; i < 7; i++) enqueue("a.com", false, work);
        for (int i = 0; i < 59; i++) enqueue("h" + i + ".com", false, work);
        assertEquals(64, counts()[0]);
        assertEquals(3, counts()[1]); // two a.com over the host limit, one over the total
        assertEquals(64, started.size());

        // Index 0 is the web socket call, so index 1 is the first ordinary a.com call; running it
        // finishes the call and triggers promotion.
        RealCall.AsyncCall first = (RealCall.AsyncCall) started.get(1);
        first.run(); // an a.com call ends: the next a.com call takes its place
        assertEquals(65, started.size());
        assertEquals("a.com", ((RealCall.AsyncCall) started.get(64)).host());
        assertEquals(64, counts()[0]);
        assertEquals(2, counts()[1]);
        // Index 10 is h4.com, because indices 6 and up are the h hosts; its end frees a total
        // slot, but a.com is still at five running, so h58.com is promoted.
        started.get(10).run(); // another host's call ends: a.com is full, the waiting host runs
        assertEquals("h58.com", ((RealCall.AsyncCall) started.get(65)).host());

        try {
            dispatcher.finishedAsync(first);
            fail();
        } catch (AssertionError expected) {
            assertEquals("Call wasn't in-flight!", expected.getMessage());
        }
    }

    /** Keeps the calls it is given, to be run by the test. */
    private static class ManualExecutor extends AbstractExecutorService {
        private final List<Runnable> tasks;

        ManualExecutor(List<Runnable> tasks) {
            this.tasks = tasks;
        }

        @Override
        public void execute(Runnable command) {
            // Only records the command, so a call's finish and the promotion it triggers happen
            // when the test calls run().
            tasks.add(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            // Returns the recorded list as is, including tasks the test has already run.
            return tasks;
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }
}
