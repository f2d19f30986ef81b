/*
 * Callbacks for a count, a list of names, a code and a value, each with an empty body.
 */
package com.velvelin.ads;

public class EmptyListener {
    public void onCount(int count) {

    }
    public void onNames(String[] names) {

    }
    public void onCode(int code) {

    }
    public void onValue(double value){

    }
}
