/*
 * Presenter for MainView with an empty init; a message with id ke makes the view handle event code
 * 1 with no data.
 */
package com.velvelin.ads;

import android.os.Message;

public class MainHandler extends Presenter<MainView> {

    public MainHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.ke) {
            getView().onMessage(1, null);
        }
    }
}
