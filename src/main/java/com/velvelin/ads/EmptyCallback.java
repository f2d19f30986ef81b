/*
 * Callbacks.Listener implementation adding nothing, for places that need a listener object.
 */
package com.velvelin.ads;

public class EmptyCallback implements Callbacks.Listener {
}
