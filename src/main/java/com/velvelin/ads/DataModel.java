package com.velvelin.ads;

/**
 * Marker for a data model object.
 */
public interface DataModel {
}
