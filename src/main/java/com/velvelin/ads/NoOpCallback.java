/*
 * Implements CallbackHost.Callback while declaring no members of its own.
 */
package com.velvelin.ads;

public class NoOpCallback implements CallbackHost.Callback {
}
