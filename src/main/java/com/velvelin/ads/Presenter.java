package com.velvelin.ads;

import android.content.Intent;
import android.os.Message;

/**
 * The logic half of a screen: made by BaseActivity, linked to its page, told of the activity's
 * life and of every message on the app's bus while it lives.
 */
public abstract class Presenter<V extends BasePage> implements AppInstance.MessageReceiver, TaskCallback {

    public BaseActivity activity;
    public AppInstance app;
    public V view;

    public Presenter(BaseActivity activity) {
        this.activity = activity;
        this.app = AppInstance.getInstance();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public V getView() {
        return view;
    }

    public void init() {
        onUnlocked();
    }

    /** Readies the unlock ad for this screen; init runs it, before the data loads. */
    public void onUnlocked() {
    }

    public void loadData() {
    }

    public void onReady() {
    }

    /** Reads again whether this screen's item is the current one. */
    public void refreshCurrentState() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /** How a task this screen started ended. */
    @Override
    public void receiveResult(TaskMark mark, DataAccessException error, Object result) {
    }
}
