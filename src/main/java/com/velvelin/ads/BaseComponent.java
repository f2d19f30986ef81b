package com.velvelin.ads;

/** Base of the parts a component factory can build. */
public abstract class BaseComponent {
}
