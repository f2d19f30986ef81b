/*
 * Declares nothing of its own, so every behaviour comes from ContentFetcher.
 */
package com.velvelin.ads;

public class DefaultFetcher extends ContentFetcher {
}
