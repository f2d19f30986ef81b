package com.velvelin.ads;

/**
 * A request whose parameter is a String, run by a {@link StringProcessor}.
 */
public class StringRequest extends Request {

    public StringRequest(AppInstance app, RequestCallback callback) {
        super(app, callback);
    }

    @Override
    protected Object process() throws Exception {
        return ((StringProcessor) processor).process(action, (String) param);
    }
}
