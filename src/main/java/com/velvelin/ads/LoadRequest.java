package com.velvelin.ads;

/** What a loader fetches: the list's key in the store and the criteria sent to the server. */
public class LoadRequest {

    public final String key;
    public final QueryCriteria criteria;

    public LoadRequest(String key, QueryCriteria criteria) {
        this.key = key;
        this.criteria = criteria;
    }

    public String getKey() {
        return key;
    }

    public QueryCriteria getCriteria() {
        return criteria;
    }
}
