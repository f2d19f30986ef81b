/*
 * Callback carrying a boolean outcome, with a separate end-of-work signal.
 */
package com.velvelin.ads;

public interface ResultListener {

    void onResult(boolean result);
    void onFinish();

}
