/*
 * Extends Contract with one int-valued getState accessor.
 */
package com.velvelin.ads;

public interface Stateful extends Contract {
    int getState();
}
