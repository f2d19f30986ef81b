package com.velvelin.ads;

/**
 * Computes the result of a request whose parameter is a long.
 */
public interface LongProcessor {
    Object process(String action, long param) throws Exception;
}
