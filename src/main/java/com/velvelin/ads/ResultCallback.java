/*
 * Single-method callback that receives a Result, so it can be written as a lambda.
 */
package com.velvelin.ads;

public interface ResultCallback {
    void onResult(Result result);
}
