/*
 * Declares a bitmap memory cache keyed by Coil's MemoryCache.Key: lookup, storing a bitmap with
 * extras and size, and level-based trimming.
 */
package app;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapMemoryCache {
    void trimMemory(int level);

    MemoryCache.Value get(MemoryCache.Key key);

    void putBitmap(MemoryCache.Key key, Bitmap bitmap, Map<String, ? extends Object> map, int size);
}
