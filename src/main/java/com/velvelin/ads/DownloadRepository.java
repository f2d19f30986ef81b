/*
 * Keeps download records in a private SharedPreferences file, each stored as a JSON string of
 * path, state and size under its wallpaper id. save writes one record, loadAll rebuilds them all
 * grouped by state, updateSize changes only the size, and reset clears the file. Every method is
 * synchronized on the repository, since saves also come from the download thread.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The download records kept across runs, one JSON object per wallpaper id. */
public class DownloadRepository {

    public final SharedPreferences prefs;

    public DownloadRepository(Context context) {
        prefs = context.getSharedPreferences("w3d_downloads", Context.MODE_PRIVATE);
    }

    public synchronized void save(DownloadRecord record) {
        try {
            JSONObject o = new JSONObject()
                    .put("path", record.getFilePath())
                    .put("state", record.getState())
                    .put("size", record.size);
            // apply writes in the background. A JSONException is only printed, and the record is
            // not stored.
            prefs.edit().putString(String.valueOf(record.getWallpaperId()), o.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Every record, grouped by state. */
    public synchronized Map<Integer, List<DownloadRecord>> loadAll() throws DataAccessException {
        Map<Integer, List<DownloadRecord>> map = new HashMap<>();
        try {
            // Any bad entry, such as a value that is not a string, unreadable JSON or a key that
            // is not a number, fails the whole load as a DataAccessException with code 5.
            for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                JSONObject o = new JSONObject((String) e.getValue());
                DownloadRecord r = new DownloadRecord(Long.parseLong(e.getKey()), o.getString("path"));
                r.setState(o.getInt("state"));
                // A record stored without a size gets NaN from optDouble.
                r.setSize(o.optDouble("size"));
                List<DownloadRecord> list = map.get(r.getState());
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(r.getState(), list);
                }
                list.add(r);
            }
        } catch (Exception e) {
            throw new DataAccessException(5, e.toString());
        }
        return map;
    }

    public synchronized void updateSize(long wallpaperId, double size) throws DataAccessException {
        String key = String.valueOf(wallpaperId);
        try {
            // An id with no stored record gets an object holding only the size.
            JSONObject o = new JSONObject(prefs.getString(key, "{}")).put("size", size);
            prefs.edit().putString(key, o.toString()).apply();
        } catch (JSONException e) {
            throw new DataAccessException(5, e.toString());
        }
    }

    /** Forgets every record. */
    public synchronized void reset() {
        prefs.edit().clear().apply();
    }
}
