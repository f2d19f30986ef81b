/*
 * Checks the request layer. TaskExecutor runs a job on a pool thread. RequestFactory builds a
 * LongRequest or StringRequest whose processor runs only once the main-looper handler is drained.
 * Results and thrown exceptions both reach one callback, which appends them to results in arrival
 * order. Edge cases: a request with no processor is answered at once with null, a factory with no
 * handler fails to start and returns null without reporting, and HttpRequest makes its extras map
 * on first use.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {
    /**
     * Success and error both append here, so an item's index shows when it arrived relative to the
     * others.
     */
    private final List<Object> results = new ArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onResult(Request request, Object result) {
            results.add(result);
        }

        @Override
        public void onError(Request request, Exception error) {
            results.add(error);
        }
    };
    private final RequestFactory factory =
            new RequestFactory(AppInstance.getInstance(), new RequestHandler(Looper.getMainLooper()));

    @Test
    public void taskExecutorRunsTheTaskOnAPoolThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(ran::countDown);
        // Waits up to 5 seconds for the pool thread to count down.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void requestsRunTheirProcessorOnTheHandler() {
        // Each processor joins action and param: "add" and 7 give "add7", "get" and "x" give
        // "getx".
        Request byLong = factory.requestByLong(callback, (action, param) -> action + param, "add", 7L);
        Request byString = factory.requestByString(callback, (action, param) -> action + param, "get", "x");
        assertTrue(byLong instanceof LongRequest);
        assertTrue(byString instanceof StringRequest);
        assertTrue(results.isEmpty()); // posted, not yet run
        shadowOf(Looper.getMainLooper()).idle();
        // Results arrive in the order the requests were posted.
        assertEquals(Arrays.asList("add7", "getx"), results);
    }

    @Test
    public void skippedFailingAndThrowingRequests() {
        // No processor: answered directly with a null result, without the handler.
        RequestFactory noHandler = new RequestFactory(AppInstance.getInstance(), null);
        Request direct = noHandler.requestByString(callback, null, "get", "x");
        assertNotNull(direct);
        assertEquals(1, results.size());
        assertNull(results.get(0));
        // Starting fails (no handler): null comes back and nothing is reported.
        assertNull(noHandler.requestByLong(callback, (action, param) -> param, "add", 1L));
        assertEquals(1, results.size());
        // A processor that throws reports its exception.
        IllegalStateException boom = new IllegalStateException();
        factory.requestByLong(callback, (action, param) -> { throw boom; }, "add", 1L);
        shadowOf(Looper.getMainLooper()).idle();
        // The exception is at index 1, because the direct null answer holds index 0 and the failed
        // start added nothing.
        assertSame(boom, results.get(1));
    }

    @Test
    public void httpRequestExtrasAreMadeOnFirstUse() {
        HttpRequest request = new HttpRequest();
        Map<String, String> extras = request.getExtras();
        extras.put("k", "v");
        // The second call returns the same map; after setExtras(null), getExtras yields a new
        // empty map, and headers stay null.
        assertSame(extras, request.getExtras());
        request.setExtras(null);
        assertTrue(request.getExtras().isEmpty());
        assertNull(request.getHeaders());
    }
}
