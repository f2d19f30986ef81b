package com.velvelin.ads;

/** Where a service keeps its files. */
public interface Config {

    String getDirectory();

    String[] getDirectories();
}
