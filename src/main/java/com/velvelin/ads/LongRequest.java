package com.velvelin.ads;

/**
 * A request whose parameter is a long, run by a {@link LongProcessor}.
 */
public class LongRequest extends Request {

    public LongRequest(AppInstance app, RequestCallback callback) {
        super(app, callback);
    }

    @Override
    protected Object process() throws Exception {
        return ((LongProcessor) processor).process(action, (Long) param);
    }
}
