package com.velvelin.ads;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a plain JSON config: {"wallpapers": [{"id", "tag", "type", "status", "imageUrl",
 * "secondImageUrl", "resourceUrl", "layerCount", "depth", "scale", "sensitivity", "rating",
 * "likes", "downloads", "restricted", "svip", "buyable"}, ...]}. Relative URLs are taken from
 * the content server. Text that is not such JSON gives no items.
 */
public class ConfigParser {

    public final List<WallpaperItem> items = new ArrayList<>();

    public void parse(String json) {
        items.clear();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            String baseUrl = AppInstance.getInstance().getNetwork().getServerUrl();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                item.setId(o.getLong("id"));
                item.setTag(o.optString("tag"));
                item.setType(o.optString("type", "free"));
                item.setStatus(o.optInt("status"));
                item.setImageUrl(resolve(baseUrl, o.optString("imageUrl")));
                item.secondImageUrl = resolve(baseUrl, o.optString("secondImageUrl"));
                item.setResourceUrl(resolve(baseUrl, o.optString("resourceUrl")));
                item.layerCount = o.optInt("layerCount");
                item.depth = o.optInt("depth");
                item.scale = (float) o.optDouble("scale", 1.0);
                item.sensitivity = (float) o.optDouble("sensitivity", 1.0);
                item.setRating(o.optInt("rating"));
                item.setLikes(o.optInt("likes"));
                item.setDownloads(o.optInt("downloads"));
                item.restricted = o.optBoolean("restricted");
                item.svip = o.optBoolean("svip");
                item.buyable = o.optBoolean("buyable");
                items.add(item);
            }
        } catch (Exception e) {
            // null, encoded or broken text: no items
            items.clear();
        }
    }

    public List<WallpaperItem> getItems() {
        return items;
    }

    private static String resolve(String baseUrl, String url) {
        return url.isEmpty() || url.contains("://") ? url : baseUrl + url;
    }
}
