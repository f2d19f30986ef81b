package com.velvelin.ads;

/**
 * The ad helper's parts: the loader, its request settings and the renderer of native ads.
 */
public class WallpaperHelper {
    public AdLoader adLoader;
    public SettingsProvider settings;
    public AdRenderer renderer;

    public WallpaperHelper(AppInstance app, WallpaperHelperController controller) {
        adLoader = new AdLoader(app, CachedAdRequests.INSTANCE, controller);
        settings = new SettingsProvider();
        renderer = new CommonAdRenderer(app);
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public SettingsProvider getSettings() {
        return settings;
    }

    public AdRenderer getRenderer() {
        return renderer;
    }
}
