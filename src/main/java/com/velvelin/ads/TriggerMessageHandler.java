/*
 * Presenter for a gift page tied to the trigger ad scene: init loads that scene, incoming messages
 * for it reach the view, and disableTrigger switches the scene off.
 */
package com.velvelin.ads;

import android.os.Message;

public class TriggerMessageHandler extends Presenter<GiftPage> {

    public TriggerMessageHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        app.getTrackerStore().load(SceneType.TRIGGER);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Both message ids are handled the same way: only messages whose obj is the trigger scene
        // name reach the view, as code 1 with no data.
        if (msg.what == R.id.im) {
            if (SceneType.TRIGGER.getName().equals(msg.obj)) {
                getView().onMessage(1, null);

            }
        } else if (msg.what == R.id.il) {
            if (SceneType.TRIGGER.getName().equals(msg.obj)) {
                getView().onMessage(1, null);

            }
        }
    }

    public void disableTrigger() {
       SceneManager sm =  this.app.getTrackerStore();
       AdScene scene = sm.getController(SceneType.TRIGGER);
       if (scene.isActive()){
           scene.setActive(false);
       }
    }
}
