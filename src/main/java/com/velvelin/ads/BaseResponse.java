package com.velvelin.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** A server answer whose "result" part the subclass reads. */
public abstract class BaseResponse {

    public abstract void parseResult(JSONObject response) throws JSONException;
}
