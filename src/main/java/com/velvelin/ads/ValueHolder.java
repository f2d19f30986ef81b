/*
 * Mutable holder for one public string, null until assigned, with a getter.
 */
package com.velvelin.ads;

public class ValueHolder {
    public String value;

    public ValueHolder() {
    }

    public String getValue() {
        return value;
    }
}
