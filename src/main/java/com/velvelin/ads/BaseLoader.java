package com.velvelin.ads;

import java.util.ArrayList;

/**
 * Loads a wallpaper list from the server through the config presenter (which marks downloaded and
 * trashed items) and hands it to {@link #onLoaded}.
 */
public abstract class BaseLoader {

    public AppInstance app;
    public LoadRequest request;

    public BaseLoader(AppInstance app, LoadRequest request) {
        this.app = app;
        this.request = request;
    }

    public void load() throws DataAccessException {
        ItemRepository repository = app.getProviderFactory().provideConfigPresenter();
        ArrayList<WallpaperItem> items = new ArrayList<>(repository.queryItems(request.getCriteria()));
        onLoaded(new LoadResult(request.getKey(), items));
    }

    public abstract void onLoaded(LoadResult result);
}
