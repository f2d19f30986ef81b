package com.velvelin.ads;

/**
 * Base of the fetchers.
 */
public class BaseFetcher {
}
