/*
 * A mutable list of Graph API requests that is handled as one unit, with its own batch id,
 * callbacks and handler. The list overrides all delegate to the requests field, so the batch can
 * be edited like any List. Turning it into a task or into responses is handed to static
 * GraphRequest helpers, which receive the whole batch.
 */
package com.velvelin.ads;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestBatch extends AbstractList<GraphRequest> {
    /**
     * Shared by all batches. incrementAndGet is atomic, so batches built on different threads get
     * distinct ids starting at 1.
     */
    public static AtomicInteger idCounter = new AtomicInteger();
    public String tag;
    /**
     * Null until setHandler is called.
     */
    public Handler handler;
    public List<BatchCallback> callbacks;
    public final String batchId;
    public List<GraphRequest> requests = new ArrayList<>();
    public int retryCount = 0;

    /**
     * Both constructors copy the given requests into a new ArrayList, replacing the field's
     * initial list, so later changes to the caller's array or collection do not reach the batch.
     */
    public RequestBatch(GraphRequest... requests) {
        this.callbacks = new ArrayList<>();
        // The first batch gets "1", the second "2", and so on.
        this.batchId = Integer.valueOf(idCounter.incrementAndGet()).toString();
        this.requests = new ArrayList<>(Arrays.asList(requests));
    }
    public RequestBatch(Collection<GraphRequest> requests) {
        this.callbacks = new ArrayList<>();
        this.batchId = Integer.valueOf(idCounter.incrementAndGet()).toString();
        this.requests = new ArrayList<>(requests);
    }

    public void addCallback(BatchCallback callback) {
        // A callback that is already registered, judged by equals, is not stored a second time.
        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public final String getTag() {
        return this.tag;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final List<BatchCallback> getCallbacks() {
        return this.callbacks;
    }

    public final String getBatchId() {
        return this.batchId;
    }

    public final List<GraphRequest> getRequests() {
        return this.requests;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Returns the same task as createRequest, which is the non-final hook a subclass can replace.
     */
    public final BatchRequestTask toRequest() {
        return this.createRequest();
    }

    public BatchRequestTask createRequest() {
        return GraphRequest.b(this);
    }

    public List<BatchResponse> toInfos() {
        return GraphRequest.a(this);
    }

    /**
     * Every list operation below reads or writes the requests field, so assigning that public
     * field swaps the batch's contents.
     */
    @Override
    public final GraphRequest get(int index) {
        return this.requests.get(index);
    }

    @Override
    public final int size() {
        return this.requests.size();
    }

    @Override
    public final GraphRequest set(int index, GraphRequest element) {
        return this.requests.set(index, element);
    }

    @Override
    public final void add(int index, GraphRequest element) {
        this.requests.add(index, element);
    }

    @Override
    public final GraphRequest remove(int index) {
        return this.requests.remove(index);
    }

    @Override
    public final void clear() {
        this.requests.clear();
    }

    @Override
    public final boolean add(GraphRequest element) {
        return this.requests.add(element);
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Goes through toInfos, so a subclass that overrides toInfos changes this result too.
     */
    public final List<BatchResponse> getInfos() {
        return this.toInfos();
    }

    /**
     * A completion callback that can also be given progress as a current value and a max.
     */
    public interface BatchProgressCallback extends RequestBatch.BatchCallback {
        void onBatchProgress(RequestBatch batch, long current, long max);
    }

    public interface BatchCallback {
        void onBatchCompleted(RequestBatch batch);
    }
}
