/*
 * Builds a new Session on every call; nothing is cached or shared.
 */
package com.velvelin.ads;

public class Factory {
    public static Session createSession() {
        return new Session();
    }
}
