/*
 * Parses a wallpaper list response from JSON. parseResponse checks the top-level code and either
 * fills the list through parseResult or throws. parseResult reads the base URL and next-page URL
 * from the top level and the items from result.wallpapers, building each with parseWallpaper.
 * Failures reach the caller as DataAccessException, undeclared, through sneakyThrow.
 */
package com.velvelin.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperListResponse extends BaseResponse {

    public List<WallpaperItem> wallpapers;

    public String nextUrl;

    public void parseResponse(String json) {
        try {
            JSONObject response = new JSONObject(json);
            // A missing or non-integer code makes getInt throw JSONException, which the catch
            // below turns into error code 5.
            int code = response.getInt("code");
            if (code == 200) {
                response.optJSONObject("result");
                // The whole response is passed, since parseResult itself looks up result and the
                // top-level fields.
                parseResult(response);
            } else {
                String msg = response.optString("msg");
                DataAccessException exception = new DataAccessException();
                exception.setCode(code);
                exception.setMessage(msg);
                throw exception;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A server error keeps its own code and message; any other failure becomes code 5.
            if (e instanceof DataAccessException) {
                throw sneakyThrow(e);
            }
            throw sneakyThrow(new DataAccessException(5, "ActionException.OPERATE_ERROR"));
        }
    }

    public String getNextUrl() {
        return nextUrl;
    }

    @Override
    public void parseResult(JSONObject response) throws JSONException {
        wallpapers = new ArrayList<>();
        JSONObject result = response.optJSONObject("result");
        String baseUrl = response.optString("baseUrl");
        response.optInt("page");
        nextUrl = response.optString("nextUrl");
        // A missing result object or wallpapers array throws here, which parseResponse reports as
        // code 5.
        JSONArray array = result.optJSONArray("wallpapers");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // One bad item is logged and skipped, so the list can be shorter than the array.
            try {
                WallpaperItem wallpaper = parseWallpaper(jsonObject, baseUrl);
                wallpapers.add(wallpaper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final WallpaperItem parseWallpaper(JSONObject jsonObject, String baseUrl) {
        WallpaperItem wallpaper = new WallpaperItem();
        wallpaper.setId(jsonObject.optLong("wallpaperId"));
        wallpaper.setTag(jsonObject.optString("mode"));
        wallpaper.setType(jsonObject.optString("type"));
        // The id is the wallpaperId. When it is missing (0), a random id from 200 to 999 is used
        // (nextInt(800) gives 0–799, plus 200).
        if (wallpaper.getId() == 0) {
            wallpaper.setId(RandomSource.get().nextInt(800) + 200);
        }
        wallpaper.setStatus(1);
        // Both URLs are baseUrl followed by the item's relative path.
        wallpaper.setImageUrl(baseUrl + jsonObject.optString("preImageUrl"));
        wallpaper.setResourceUrl(baseUrl + jsonObject.optString("resourceUrl"));
        return wallpaper;
    }

    public List<WallpaperItem> getWallpapers() {
        return wallpapers;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
