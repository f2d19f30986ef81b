/*
 * Keeps coin-unlocked wall ids as one JSON string array in the private "app_config_pref"
 * preferences, and marks other ids with their own boolean flags in that same file. addUnlock reads
 * the list through loadUnlockList, appends the id and writes the whole array back.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CoinUnlockStore extends BaseManager {

    public SharedPreferences prefs;

    public CoinUnlockStore(Context context) {
        super(context);
        prefs = context.getSharedPreferences("app_config_pref", Context.MODE_PRIVATE);
    }

    public void addUnlock(String wallId) {
        ArrayList<String> list = loadUnlockList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // A duplicate id leaves the list as it is and writes nothing.
        if (!list.contains(wallId)) {
            list.add(wallId);
            Gson gson = new Gson();
            String dataString = gson.toJson(list);
            prefs.edit().putString("COIN_UNLOCK_LIST", dataString).apply();
        }
    }

    /**
     * Returns false on the first call for an id and records it; each later call for that id
     * returns true.
     */
    public boolean consumeFirstTime(String id) {
        if (prefs.getBoolean(id, false)) {
            return true;
        }
        prefs.edit().putBoolean(id, true).apply();
        return false;
    }

    public ArrayList<String> loadUnlockList() {
        String dataString = prefs.getString("COIN_UNLOCK_LIST", "");
        // When nothing is stored, Gson parses the empty default to null, which addUnlock replaces
        // with a new list.
        ArrayList<String> list = new Gson().fromJson(dataString, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list;
    }
}
