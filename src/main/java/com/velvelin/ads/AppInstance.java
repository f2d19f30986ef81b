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

    private static final String KEY_PREMIUM = "KEY_PREMIUM";

    private Handler bus;
    private Storage billing;
    private PlayQuota quota;
    private CoinUnlockStore trialStore;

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

    /** Records an analytics event (category, action, label) in the log. */
    public void logEvent(String category, String action, String label) {
        LogUtil.log(true, "event", category + "," + action + "," + label);
    }

    /** The home screen went away (exited true) or came back: told to the analytics log. */
    public void onActiveChanged(boolean exited) {
        logEvent("app", "home", exited ? "exit" : "enter");
    }

    /** Whether the user holds a paid subscription, as the store's last purchase result said. */
    public boolean isPremium() {
        return Analytics.getInstance().getBoolean(KEY_PREMIUM);
    }

    public void setTrackingEnabled(boolean premium) {
        Analytics.getInstance().putBoolean(KEY_PREMIUM, premium);
    }

    /** The store's billing client. */
    public Storage getStorage() {
        if (billing == null) {
            billing = new Storage();
        }
        return billing;
    }

    public PlayQuota getDownloadQuota() {
        if (quota == null) {
            quota = new PlayQuota(this);
        }
        return quota;
    }

    public CoinUnlockStore getTrialStore() {
        if (trialStore == null) {
            trialStore = new CoinUnlockStore(this);
        }
        return trialStore;
    }

    // Wallpaper data: built on first use.

    private WallpaperModule wallpaperModule;
    private WallpaperStorage wallpaperStorage;
    private DownloadManager downloadManager;
    private WallpaperRequest.Factory requestFactory;
    private RequestExecutor requestExecutor;
    private ProviderFactory providerFactory;
    private Network network;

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

    /** HTTP to the content server. */
    public synchronized Network getNetwork() {
        if (network == null) {
            network = new Network(this);
        }
        return network;
    }

    private SceneManager sceneManager;

    /** The registry of the ad scenes, made on first use. */
    public SceneManager getTrackerStore() {
        if (sceneManager == null) {
            sceneManager = new SceneManager(this);
        }
        return sceneManager;
    }

    /** The app's module of that key: the ad module is "a46d_46m46odule". */
    public Object getModule(String name) {
        return "a46d_46m46odule".equals(name) ? getTrackerStore().getAdManager() : null;
    }

    /** The remote config: the ad module's settings. */
    public AdManager getRemoteConfig() {
        return getTrackerStore().getAdManager();
    }

}
