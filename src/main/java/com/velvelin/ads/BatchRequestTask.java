package com.velvelin.ads;

import java.util.List;

/** A {@link RequestBatch} run later; {@link #responses} is null until it has run. */
public class BatchRequestTask implements Runnable {
    public final RequestBatch batch;
    public List<BatchResponse> responses;

    public BatchRequestTask(RequestBatch batch) {
        this.batch = batch;
    }

    @Override
    public void run() {
        responses = batch.getInfos();
    }
}
