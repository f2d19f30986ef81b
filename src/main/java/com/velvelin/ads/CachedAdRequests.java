package com.velvelin.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills that came after their scene stopped waiting, kept by request config and placement; the
 * next load with that key is served from here instead of the network.
 */
public class CachedAdRequests implements AdSceneCallback {
    public static final CachedAdRequests INSTANCE = new CachedAdRequests();

    public final Map<Object, AdItem> items = new HashMap<>();

    public void keep(Object config, AdItem item) {
        AdItem old = items.put(config, item);
        if (old != null) {
            old.destroy();
        }
    }

    public static boolean has(Object config) {
        return INSTANCE.items.containsKey(config);
    }

    /** A request answered from the kept fill, on the main looper like the network's answers. */
    public static AdRequest create(final AdSlot slot, Object config) {
        final AdItem item = INSTANCE.items.remove(config);
        AdRequest request = new AdRequest(slot.scene.app, null, config, 0L, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slot.waiting) {
                    slot.onLoaded(item);
                } else {
                    INSTANCE.keep(request.config, item);
                }
            }
        });
        return request;
    }
}
