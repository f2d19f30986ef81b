package com.velvelin.ads;

/**
 * The outcome handed to a {@link ResultCallback}.
 */
public class Result {
}
