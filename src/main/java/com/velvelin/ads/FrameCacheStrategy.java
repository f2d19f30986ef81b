package com.velvelin.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallpaper store: lists kept by key (a load's key, or a tab's), the lookup by id, and the
 * scene last applied. As a list source it gives a copy of the tab's list, or asks the fallback
 * source (if any) for a tab it holds no list for.
 */
public class FrameCacheStrategy implements ItemSource<WallpaperItem> {

    public AppInstance app;
    public ItemSource<WallpaperItem> fallback;
    public final Map<String, ArrayList<WallpaperItem>> lists = new HashMap<>();
    public Playlist current;

    public FrameCacheStrategy(AppInstance app, ItemSource<WallpaperItem> fallback) {
        this.app = app;
        this.fallback = fallback;
    }

    public synchronized void setWallpapers(String key, ArrayList<WallpaperItem> wallpapers) {
        lists.put(key, wallpapers);
    }

    public void setWallpapers(WallpaperTab tab, ArrayList<WallpaperItem> wallpapers) {
        setWallpapers(tab.getKey(), wallpapers);
    }

    /** The tab's stored list itself (not a copy), or an empty one. */
    public synchronized List<WallpaperItem> getWallpapers(WallpaperTab tab) {
        ArrayList<WallpaperItem> list = lists.get(tab.getKey());
        return list != null ? list : new ArrayList<>();
    }

    /** The wallpaper with this id in any list, or null. */
    public synchronized WallpaperItem findById(long id) {
        for (ArrayList<WallpaperItem> list : lists.values()) {
            for (WallpaperItem item : list) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized ArrayList<WallpaperItem> load(QueryCriteria criteria) {
        ArrayList<WallpaperItem> list = lists.get(new WallpaperTab(criteria.getType()).getKey());
        if (list == null && fallback != null) {
            return fallback.load(criteria);
        }
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    public void setCurrent(Playlist playlist) {
        current = playlist;
    }
}
