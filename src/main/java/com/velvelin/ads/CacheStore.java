/*
 * Keyed store contract: string puts, a counter increment with a timeout, pending download records
 * grouped by integer key, and clearing.
 */
package com.velvelin.ads;

import java.util.List;
import java.util.Map;

public interface CacheStore extends BaseRepository {

	void putString(String key, String object) throws DataAccessException;

    int incrementCounter(String key, long timeout) throws DataAccessException;

    Map<Integer, List<DownloadRecord>> getPendingItems();

    void clearCache();
}
