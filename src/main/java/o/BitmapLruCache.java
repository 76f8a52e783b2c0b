/*
 * An LRU map from cache keys to bitmap entries, weighted by each entry's stored size, that passes
 * every entry it drops to the owning cache's overflow handler.
 */
package o;

import android.util.LruCache;

import coil.memory.MemoryCache;

public final class BitmapLruCache extends LruCache {

    private BitmapMemoryCache owner;

    BitmapLruCache(int maxSize, BitmapMemoryCache memoryCache) {
        super(maxSize);
        owner = memoryCache;
    }

    // Entries leaving the cache are handed to the overflow store.
    @Override
    public void entryRemoved(boolean evicted, Object keyObject, Object oldObject, Object newObject) {
        MemoryCache.Key key = (MemoryCache.Key) keyObject;
        BitmapMemoryCache.CacheEntry oldValue = (BitmapMemoryCache.CacheEntry) oldObject;
        BitmapMemoryCache.CacheEntry newValue = (BitmapMemoryCache.CacheEntry) newObject;
        // This runs for evictions, replacements and explicit removals alike, because neither the
        // evicted flag nor newValue is checked.
        owner.oversizeHandler.putBitmap(
                key, oldValue.bitmap, oldValue.map, oldValue.size
        );
    }

    @Override
    public int sizeOf(Object keyObject, Object valueObject) {
        MemoryCache.Key key = (MemoryCache.Key) keyObject;
        // The weight is the size computed once in put, so maxSize is measured in those same units.
        return ((BitmapMemoryCache.CacheEntry) valueObject).size;
    }
}
