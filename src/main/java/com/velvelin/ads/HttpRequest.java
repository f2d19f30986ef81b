/*
 * Mutable holder for one HTTP request's URL, body, headers, tag, priority, timeout and flags, set
 * through plain setters with no validation. Only extras is handled specially: its getter creates
 * an empty map on first use, so it never returns null, unlike getHeaders.
 */
package com.velvelin.ads;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public byte[] body;
    public boolean debug = false;
    public String tag;
    public String url;
    /**
     * priority and timeout start at -1 and keep that value until their setters are called.
     */
    public int priority = -1;
    public int timeout = -1;
    public Map<String, String> headers;
    public boolean useCache = true;
    public boolean keepAlive = true;
    public boolean allowRetry = true;

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public byte[] getBody() {
        return this.body;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isUseCache() {
        return this.useCache;
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isAllowRetry() {
        return this.allowRetry;
    }

    /**
     * setExtras stores the map it is given rather than a copy, so later changes the caller makes
     * to that map show through here.
     */
    public Map<String, String> extras;

    public void setExtras(Map<String, String> map) {
        this.extras = map;
    }

    public Map<String, String> getExtras() {
        if (this.extras == null) {
            // Created lazily so callers can add entries without a null check; this map then stays
            // attached to the request.
            this.extras = new HashMap<>();
        }
        return this.extras;
    }

    public String getTag() {
        return this.tag;
    }

    public void setAllowRetry(boolean allowRetry) {
        this.allowRetry = allowRetry;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void ignoreFlag(boolean z) {
    }

    public void setHeaders(Map<String, String> map) {
        this.headers = map;
    }
}
