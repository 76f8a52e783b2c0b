/*
 * Contract for a bitmap memory cache keyed by coil MemoryCache.Key: lookup, insertion with extra
 * string-keyed data, and trimming by level.
 */
package o;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface MemoryCacheStore {
    MemoryCache.Value get(MemoryCache.Key key);

    void put(MemoryCache.Key key, Bitmap bitmap, Map<String, ? extends Object> map);

    void trimMemory(int level);
}
