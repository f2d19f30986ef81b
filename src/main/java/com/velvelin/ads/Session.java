package com.velvelin.ads;

/**
 * A session object, made new for each caller by {@link Factory}.
 */
public class Session {
}
