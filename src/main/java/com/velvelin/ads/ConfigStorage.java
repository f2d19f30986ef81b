package com.velvelin.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The stored config text (the bundled asset at first, later a fetched one). The ids listed under
 * "trash" in a stored JSON config are the trashed ones.
 */
public class ConfigStorage {

    public SharedPreferences prefs;

    public ConfigStorage(AppInstance app) {
        prefs = app.getSharedPreferences("w3d_config", Context.MODE_PRIVATE);
    }

    /** The stored config, or "" when none is stored. */
    public String getConfigJson() {
        return prefs.getString("config_json", "");
    }

    public void setConfigJson(String json) {
        prefs.edit().putString("config_json", json).apply();
    }

    public ArrayList<Integer> getTrashIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            JSONArray trash = new JSONObject(getConfigJson()).optJSONArray("trash");
            for (int i = 0; trash != null && i < trash.length(); i++) {
                ids.add(trash.getInt(i));
            }
        } catch (Exception e) {
            // not a JSON config: nothing trashed
        }
        return ids;
    }
}
