package com.velvelin.ads;

/** What a loader got, under the key it was asked for. */
public class LoadResult {

    public final String key;
    public final Object data;

    public LoadResult(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
