package com.velvelin.ads;

/** Marks the services bound to the app's parts ({@link ServiceBinder}). */
public interface BoundServices {
}
