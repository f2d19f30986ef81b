/*
 * Marker interface with no members, typed by a self-comparable parameter T.
 */
package com.velvelin.ads;

public interface Sortable <T extends Comparable<? super T>> {

}
