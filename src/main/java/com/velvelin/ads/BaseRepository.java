package com.velvelin.ads;

/** Marks the app's data interfaces. */
public interface BaseRepository {
}
