package com.velvelin.ads;

/**
 * A request: bound to a processor, executed through a {@link RequestHandler}, and reported once to
 * its {@link RequestCallback}. A plain Request has no work of its own; {@link LongRequest} and
 * {@link StringRequest} run their processor.
 */
public class Request {
    public AppInstance app;
    public RequestCallback callback;
    public Object processor;
    public long id;
    public Object extra;
    public String action;
    public Object param;
    public boolean executed;

    public Request() {
    }

    public Request(AppInstance app, RequestCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    /**
     * True when there is no processor, so nothing has to run on the handler.
     */
    public static boolean shouldSkip(Object processor) {
        return processor == null;
    }

    /**
     * Posts the request to the handler, which runs it on its looper. A request runs once.
     */
    public void execute(RequestHandler handler, String action, Object param) {
        if (executed) {
            throw new IllegalStateException("Already executed");
        }
        this.action = action;
        this.param = param;
        handler.sendMessage(handler.obtainMessage(0, this));
        executed = true;
    }

    /**
     * Runs the work and reports its result, or the exception it threw, to the callback.
     */
    public void perform() {
        Object result;
        try {
            result = process();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(this, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(this, result);
        }
    }

    /**
     * The request's work; a plain request has none and yields null.
     */
    protected Object process() throws Exception {
        return null;
    }
}
