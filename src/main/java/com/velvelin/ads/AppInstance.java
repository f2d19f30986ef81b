package com.velvelin.ads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Application: the one object the pages, presenters and services share. */
public class AppInstance extends Application {

    /** Whatever hears the app's messages: presenters, pages, controllers. */
    public interface MessageReceiver {
        void handleMessage(Message msg);
    }

    private static AppInstance instance;

    private final List<MessageReceiver> receivers = new CopyOnWriteArrayList<>();

    private Handler bus;

    public static AppInstance getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        bus = new Handler(Looper.getMainLooper(), msg -> {
            for (MessageReceiver receiver : receivers) {
                receiver.handleMessage(msg);
            }
            return true;
        });
    }

    public void register(MessageReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregister(MessageReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Hands the same message to every live receiver in turn, on the main looper. */
    public void sendMessage(Message msg) {
        bus.sendMessage(msg);
    }

    public void sendEmptyMessage(int what) {
        bus.sendEmptyMessage(what);
    }

    private SceneManager trackerStore;

    /** The registry of the ad scenes, made on first use. */
    public SceneManager getTrackerStore() {
        if (trackerStore == null) {
            trackerStore = new SceneManager(this);
        }
        return trackerStore;
    }

    /** The app's module of that key: the ad module is "a46d_46m46odule". */
    public Object getModule(String name) {
        return "a46d_46m46odule".equals(name) ? getTrackerStore().getAdManager() : null;
    }

    public boolean isPremium() {
        return Analytics.getInstance().getBoolean("KEY_PREMIUM");
    }
}
