package com.velvelin.ads;

import com.facebook.GraphRequest;

/** The answer to one request of a {@link RequestBatch}. */
public class BatchResponse {
    public final GraphRequest request;

    public BatchResponse(GraphRequest request) {
        this.request = request;
    }
}
