/*
 * Supplies wallpaper lists from a JSON config. queryItemsByFlag reads the stored config, seeding
 * it from the bundled w3d.config asset when empty or when forced, decodes and parses it, then
 * marks downloaded items, drops restricted items for organic users, flags trashed ids unavailable
 * and fills zero counters with random values. queryItemsByName stores a fetched config for later
 * reads, and queryItems takes repository items through the download and trash marking only.
 */
package com.velvelin.ads;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigPresenter extends BasePresenter<ConfigRepository, AppInstance> implements ItemRepository {
    public ConfigRepository configRepository;
    public ConfigManager configManager;

    public ConfigPresenter(ConfigRepository configRepository, AppInstance app, ConfigManager configManager) {
        super(configRepository, app);
        this.configRepository = configRepository;
        this.configManager = configManager;
    }

    // Plain JSON passes through; otherwise the config is decoded and every char shifted back by 3.
    private String decodeConfig(String encodeConfig) {
        // Text starting with an opening brace is taken as plain JSON; anything else goes through
        // ConfigCipher with a key derived from the manager's seed.
        if (encodeConfig.startsWith("{")) {
            return encodeConfig;
        }

        String xorConfig = ConfigCipher.decode(encodeConfig, ConfigKeys.derive(configManager.getKeySeed()));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < xorConfig.length(); i++) {
            sb.append((char) (xorConfig.charAt(i) - 3));
        }
        return sb.toString();
    }

    private void markDownloadedItems(List<WallpaperItem> wallpapers) {
        for (WallpaperItem wp : wallpapers) {
            // Ids below 19999 count as downloaded with no file check; higher ids need every layer
            // file present, e.g. id 20005 tagged double with two layers checks 20005_1.jpg and
            // 20005_2.jpg.
            if (wp.getId() < 19999) {
                wp.setDownloaded(true);
            } else {
                boolean markDownload = true;
                for (int idx = 0; idx < wp.getLayerCount(); ++idx) {
                    File file = null;
                    // A simple item checks the same id_id.jpg file for every layer, and any other
                    // tag, null included, uses the layer number with no extension; with zero
                    // layers the item stays marked downloaded.
                    if ("simple".equals(wp.getTag())) {
                        file = new File(getDownloadDir() + wp.getId() + "_" + wp.getId() + ".jpg");
                    } else if ("double".equals(wp.getTag())) {
                        file = new File(getDownloadDir() + wp.getId() + "_" + (idx + 1) + ".jpg");
                    } else {
                        file = new File(getDownloadDir() + wp.getId() + "_" + (idx + 1));
                    }

                    if (!file.exists()) {
                        markDownload = false;
                        break;
                    }
                }
                wp.setDownloaded(markDownload);
            }
        }
    }

    @Override
    @ServiceMark(serviceMark = 1108021340L)
    public List<WallpaperItem> queryItemsByFlag(boolean force) {
        String fileJson = configManager.getConfigStore().getConfigJson();
        String decodedJson = null;
        // An empty stored config falls back to the asset, which is then stored; an empty asset
        // makes the method return null.
        if (fileJson.isEmpty()) {
            fileJson = AssetUtil.readAsset(AppInstance.getInstance(), "w3d.config");
            if (!fileJson.isEmpty()) {
                configManager.getConfigStore().setConfigJson(fileJson);
            } else {
                return null;
            }
        }

        // Forcing rereads the asset even when a config is stored and overwrites the stored one.
        if (force) {
            fileJson = AssetUtil.readAsset(AppInstance.getInstance(), "w3d.config");
            configManager.getConfigStore().setConfigJson(fileJson);
        }

        try {
            // On a decoding failure decodedJson stays null and is still handed to the parser.
            decodedJson = decodeConfig(fileJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Analytics.getInstance().getBoolean("dev", false)) {
            System.out.println("MainPresenter loadLocalConfig  : " + decodedJson);
        }
        ConfigParser parser = new ConfigParser();
        parser.parse(decodedJson);
        markDownloadedItems(parser.getItems());
        prepareItems(parser.getItems());
        return parser.getItems();
    }

    @Override
    @ServiceMark(serviceMark = 192223556L)
    public List<WallpaperItem> queryItemsByName(String name) throws DataAccessException {
        List<WallpaperItem> wallpapers = null;
        String fileJson = configRepository.fetchConfig(name);
        // Only a non-empty fetch replaces the stored config; the decoding below serves dev logging
        // alone.
        if (!TextUtils.isEmpty(fileJson)) {
            configManager.getConfigStore().setConfigJson(fileJson);
        }
        if (Analytics.getInstance().getBoolean("dev", false)) {
            try {
                fileJson = decodeConfig(fileJson);
                System.out.println("MainPresenter fetchCloudConfig  : " + fileJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wallpapers;
    }

    public String getDownloadDir() {
        // Ends with a separator so callers append file names directly; the directory is created on
        // first use.
        String path = app.getFilesDir().getAbsolutePath() + File.separator + "superb_w3d" + File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    private void updateItemStates(List<WallpaperItem> wallpapers) {
        ArrayList<Integer> trashes = configManager.getConfigStore().getTrashIds();
        if (null != trashes && trashes.size() > 0) {
            for (int i = 0; i < wallpapers.size(); i++) {
                for (int j = 0; j < trashes.size(); j++) {
                    // Matching items stay in the list but are set unavailable; the nested loop
                    // costs items times trash ids.
                    if (trashes.get(j) == wallpapers.get(i).getId()) {
                        wallpapers.get(i).setAvailable(false);
                    }
                }
            }
        }
    }

    private void prepareItems(List<WallpaperItem> wallpapers) {
        if (((AdManager) app.getModule("a46d_46m46odule")).isOrganicUser()) {
            // Iterator removal avoids a ConcurrentModificationException while filtering the list
            // in place.
            for (Iterator<WallpaperItem> iter = wallpapers.iterator(); iter.hasNext(); ) {
                WallpaperItem item = iter.next();
                if (item.isRestricted()) {
                    iter.remove();
                }
            }
        }

        updateItemStates(wallpapers);

        // Items without counters get random ones.
        for (WallpaperItem item : wallpapers) {
            // Ranges: rating 1 to 10, likes 10 to 59, downloads 50 to 99.
            if (item.getRating() == 0) {
                item.setRating(RandomSource.get().nextInt(10) + 1);
            }
            if (item.getLikes() == 0) {
                item.setLikes(RandomSource.get().nextInt(50) + 10);
            }
            if (item.getDownloads() == 0) {
                item.setDownloads(RandomSource.get().nextInt(50) + 50);
            }
        }
    }

    @Override
    @ServiceMark(serviceMark = 924780345L)
    public List<WallpaperItem> queryItems(QueryCriteria criteria) throws DataAccessException {
        // Unlike queryItemsByFlag, this path keeps restricted items and leaves zero counters as
        // they are.
        List<WallpaperItem> wallpapers = configRepository.loadItems(criteria);
        markDownloadedItems(wallpapers);
        updateItemStates(wallpapers);
        return wallpapers;
    }

}
