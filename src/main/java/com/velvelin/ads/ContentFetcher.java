package com.velvelin.ads;

/**
 * A fetcher of content.
 */
public class ContentFetcher extends BaseFetcher {
}
