package com.velvelin.ads;

/**
 * Base of the request factories: holds the app and the handler requests run on, and binds a
 * request to its processor.
 */
public class BaseRequestFactory {
    public final AppInstance app;
    public final RequestHandler handler;

    public BaseRequestFactory(AppInstance app, RequestHandler handler) {
        this.app = app;
        this.handler = handler;
    }

    /**
     * Binds the processor, the request kind's id and an extra to the request, and returns it.
     */
    public Request bindRequest(Request request, Object processor, long id, Object extra) {
        request.processor = processor;
        request.id = id;
        request.extra = extra;
        return request;
    }
}
