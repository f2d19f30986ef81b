/*
 * Request module built on CounterModule that also acts as an AdSceneCallback; getKey returns null.
 */
package com.velvelin.ads;

public class BaseRequest extends CounterModule implements AdSceneCallback {

    public BaseRequest(AppInstance appInstance, RequestInfo info) {
        super(appInstance, info);
    }

    @Override
    public String getKey() {
        return null;
    }
}
