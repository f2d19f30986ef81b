/*
 * Handles a finished wallpaper load. An empty or missing result returns at once and leaves the
 * cache untouched. Otherwise the full list is stored in the module's frame cache under the
 * result's key. Tabs 0 and 1 are then rebuilt by tag and stored, replacing their previous contents
 * on every load.
 */
package com.velvelin.ads;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 加载wallpaper并按标签分到各个分类列表
 */
public class WallpaperListLoader extends BaseLoader {

    public WallpaperListLoader(AppInstance appInstance, LoadRequest req) {
        super(appInstance, req);
    }

    @Override
    public void onLoaded(LoadResult result) {
        // Unchecked cast: the result's data is assumed to be a list of wallpaper items.
        ArrayList<WallpaperItem> repoType = (ArrayList<WallpaperItem>) result.getData();
        if (repoType == null || repoType.size() == 0) {
            return;
        }

        WallpaperModule module = app.getWallpaperModule();
        FrameCacheStrategy wallpaperRepo = module.getFrameCacheStrategy();
        // Stores the full list under the request's key before the per-tab split, so the key's list
        // keeps every tag.
        wallpaperRepo.setWallpapers(result.getKey(), repoType);
        final ArrayList<WallpaperItem> firstTabItems = new ArrayList<>();
        final ArrayList<WallpaperItem> secondTabItems = new ArrayList<>();
        final ArrayList<WallpaperItem> recommendedItems= new ArrayList<>();

        // "double" goes to tab 1. "3d" that is featured, popular or new goes to tab 0. "3d" that
        // is only recommended goes to recommendedItems. Other tags are skipped.
        for (WallpaperItem wallpaper : repoType) {
            if ("double".equals(wallpaper.getTag())) {
                secondTabItems.add(wallpaper);
            } else if ("3d".equals(wallpaper.getTag())) {
                if (wallpaper.isFeatured() || wallpaper.isPopular() || wallpaper.isNew()) {
                    firstTabItems.add(wallpaper);
                } else if (wallpaper.isRecommended()){
                    recommendedItems.add(wallpaper);
                }
            }
        }

        WallpaperTab tab0 = module.getTabs().getTab(0);
        wallpaperRepo.setWallpapers(tab0, firstTabItems);
        // Shuffles the tab list as read back from the cache, so item order changes on each load.
        Collections.shuffle(wallpaperRepo.getWallpapers(tab0));
        WallpaperTab tab1 = module.getTabs().getTab(1);
        wallpaperRepo.setWallpapers(tab1, secondTabItems);
        Collections.shuffle(wallpaperRepo.getWallpapers(tab1));
    }
}
