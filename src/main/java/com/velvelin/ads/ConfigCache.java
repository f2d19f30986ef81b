package com.velvelin.ads;

/** The config module's cache slot; the module keeps nothing in it. */
public class ConfigCache {
}
