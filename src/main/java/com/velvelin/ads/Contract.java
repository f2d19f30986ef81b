package com.velvelin.ads;

/**
 * Marker for the contract types (views, presenters) that others extend.
 */
public interface Contract {
}
