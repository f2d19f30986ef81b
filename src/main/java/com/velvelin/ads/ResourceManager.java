package com.velvelin.ads;

import com.bumptech.glide.Glide;

/** Frees the images the app holds in memory when the home screen goes away. */
public class ResourceManager {

    private static ResourceManager instance;

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void release() {
        Glide.get(AppInstance.getInstance()).clearMemory();
    }
}
