package com.velvelin.ads;

import java.util.ArrayList;

/** Fetches configs and wallpaper lists from the content server. */
public class ConfigRepository {

    public AppInstance app;
    public ConfigParser parser;

    public ConfigRepository(AppInstance app, ConfigParser parser) {
        this.app = app;
        this.parser = parser;
    }

    /** The cloud config stored on the server under this name. */
    public String fetchConfig(String name) throws DataAccessException {
        Network network = app.getNetwork();
        return network.getString(network.getServerUrl() + name);
    }

    /** One page of the server's wallpaper list. */
    public ArrayList<WallpaperItem> loadItems(QueryCriteria criteria) throws DataAccessException {
        Network network = app.getNetwork();
        WallpaperListResponse response = new WallpaperListResponse();
        response.parseResponse(network.getString(network.getServerUrl() + "wallpapers_" + criteria.getPage() + ".json"));
        return new ArrayList<>(response.getWallpapers());
    }
}
