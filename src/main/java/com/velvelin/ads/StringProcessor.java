package com.velvelin.ads;

/**
 * Computes the result of a request whose parameter is a String.
 */
public interface StringProcessor {
    Object process(String action, String param) throws Exception;
}
