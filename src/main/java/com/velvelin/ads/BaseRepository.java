package com.velvelin.ads;

/**
 * A store the app keeps data in.
 */
public interface BaseRepository {
}
