package com.velvelin.ads;

/** The screens that show indicator dots (DotItem, DotIndicatorManager). */
public enum Screen {
    MAIN,
}
