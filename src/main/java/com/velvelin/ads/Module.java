package com.velvelin.ads;

/**
 * Base of the app's modules.
 */
public class Module {
}
