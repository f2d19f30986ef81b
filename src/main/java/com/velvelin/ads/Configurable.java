package com.velvelin.ads;

/** A module that is set up from the ad module's settings. */
public interface Configurable {
}
