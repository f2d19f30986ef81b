/*
 * Declares lookups of WallpaperItem lists by criteria, name or flag; only the flag lookup omits
 * DataAccessException.
 */
package com.velvelin.ads;

import java.util.List;

public interface ItemRepository extends BaseRepository {
    List<WallpaperItem> queryItems(QueryCriteria criteria) throws DataAccessException;

    List<WallpaperItem> queryItemsByName(String query) throws DataAccessException;

    List<WallpaperItem> queryItemsByFlag(boolean flag);
}
