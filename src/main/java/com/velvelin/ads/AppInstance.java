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

    // Wallpaper data: built on first use.

    private WallpaperModule wallpaperModule;
    private WallpaperStorage wallpaperStorage;
    private DownloadManager downloadManager;
    private WallpaperRequest.Factory requestFactory;
    private RequestExecutor requestExecutor;
    private ProviderFactory providerFactory;
    private Storage storage;
    private Network network;
    private java.util.Map<String, Object> modules;

    public synchronized WallpaperModule getWallpaperModule() {
        if (wallpaperModule == null) {
            wallpaperModule = new WallpaperModule(this);
        }
        return wallpaperModule;
    }

    /** The download folder. */
    public synchronized WallpaperStorage getConfig() {
        if (wallpaperStorage == null) {
            wallpaperStorage = new WallpaperStorage(this);
        }
        return wallpaperStorage;
    }

    public synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(this);
        }
        return downloadManager;
    }

    public synchronized WallpaperRequest.Factory getRequestFactory() {
        if (requestFactory == null) {
            requestFactory = new WallpaperRequest.Factory();
        }
        return requestFactory;
    }

    public synchronized RequestExecutor getRequestExecutor() {
        if (requestExecutor == null) {
            requestExecutor = new RequestExecutor(this);
        }
        return requestExecutor;
    }

    /** Builds the config parts (config presenter, storage, store of wallpapers). */
    public synchronized ProviderFactory getProviderFactory() {
        if (providerFactory == null) {
            providerFactory = new ProviderFactory(this, new ModuleConfig());
        }
        return providerFactory;
    }

    /** Where task callbacks register. */
    public synchronized Storage getStorage() {
        if (storage == null) {
            storage = new Storage();
        }
        return storage;
    }

    /** HTTP to the content server. */
    public synchronized Network getNetwork() {
        if (network == null) {
            network = new Network(this);
        }
        return network;
    }

    /** The module registered under name: "a46d_46m46odule" is the ad module. */
    public synchronized Object getModule(String name) {
        if (modules == null) {
            modules = new java.util.HashMap<>();
            modules.put("a46d_46m46odule", new AdManager());
        }
        return modules.get(name);
    }
}
