package com.velvelin.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler requests run on: a message whose obj is a {@link Request} runs that request on the
 * handler's looper.
 */
public class RequestHandler extends Handler {

    public RequestHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Request) {
            ((Request) msg.obj).perform();
        }
    }
}
