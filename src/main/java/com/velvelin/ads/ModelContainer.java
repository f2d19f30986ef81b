package com.velvelin.ads;

/**
 * Something that holds one {@link DataModel}.
 */
public interface ModelContainer {
    DataModel getModel();
}
