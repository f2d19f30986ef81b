// Stand-in for com.facebook.GraphRequest (Facebook SDK, not served by a public registry). There is
// no Graph server here: running a batch answers each request with an empty response.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.velvelin.ads.BatchRequestTask;
import com.velvelin.ads.BatchResponse;
import com.velvelin.ads.RequestBatch;

import java.util.ArrayList;
import java.util.List;

/** One Graph API request; the static members run a {@link RequestBatch}. */
public class GraphRequest {

    /**
     * Runs the batch now: one response per request, then each batch callback, through the batch's
     * handler when it has one.
     */
    public static List<BatchResponse> a(final RequestBatch batch) {
        List<BatchResponse> responses = new ArrayList<>();
        for (GraphRequest request : batch) {
            responses.add(new BatchResponse(request));
        }
        for (final RequestBatch.BatchCallback callback : new ArrayList<>(batch.getCallbacks())) {
            Handler handler = batch.getHandler();
            if (handler != null) {
                handler.post(() -> callback.onBatchCompleted(batch));
            } else {
                callback.onBatchCompleted(batch);
            }
        }
        return responses;
    }

    /** Runs the batch later, on the main looper; the returned task holds the responses then. */
    public static BatchRequestTask b(RequestBatch batch) {
        BatchRequestTask task = new BatchRequestTask(batch);
        new Handler(Looper.getMainLooper()).post(task);
        return task;
    }
}
