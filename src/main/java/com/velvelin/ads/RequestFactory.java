/*
 * Creates requests carrying a long or a string parameter: a processor that Request.shouldSkip
 * accepts gets a direct request that is not executed here, otherwise a typed request is bound to
 * the processor and executed on the factory's handler.
 */
package com.velvelin.ads;

public class RequestFactory extends BaseRequestFactory {

    public RequestFactory(AppInstance app, RequestHandler handler) {
        super(app, handler);
    }


    public Request requestByLong(RequestCallback callback, LongProcessor proc, String action, long param) {
        Request request = null;
        try {
            if (Request.shouldSkip(proc)) {
                request = DirectRequests.create(callback, proc);
            } else {
                request = new LongRequest(super.app, callback);
                // bindRequest returns the request to execute, replacing the local reference.
                request = super.bindRequest(request, proc, 1511860031L, null);
                request.execute(super.handler, action, param);
            }
        } catch (Exception e) {
            // Any failure yields null, so callers must check the result.
            e.printStackTrace();
            request = null;
        }

        return request;
    }

    public Request requestByString(RequestCallback callback, StringProcessor proc, String action, String param) {
        Request request = null;
        try {
            if (Request.shouldSkip(proc)) {
                request = DirectRequests.create(callback, proc);
            } else {
                request = new StringRequest(super.app, callback);
                request = super.bindRequest(request, proc, 1511860032L, null);
                request.execute(super.handler, action, param);
            }
        } catch (Exception e) {
            // As in requestByLong, a failure while creating, binding or executing returns null.
            e.printStackTrace();
            request = null;
        }

        return request;
    }
}
