/*
 * Bitmaps and their extras are kept in a size-bounded LRU, and anything that will not fit, or that
 * the LRU drops, is routed to an overflow handler. put computes each bitmap's size once, and the
 * entry keeps it so that weighing and eviction reuse it.
 */
package o;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public final class BitmapMemoryCache implements MemoryCacheStore {

    final app.BitmapMemoryCache oversizeHandler;
    private final BitmapLruCache cache;

    public BitmapMemoryCache(
            int maxSize,
            app.BitmapMemoryCache oversizeHandler) {
        this.oversizeHandler = oversizeHandler;
        cache = new BitmapLruCache(maxSize, this);
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        CacheEntry value = (CacheEntry) cache.get(key);
        // Each hit builds a new Value from the stored bitmap and map, and a miss returns null.
        return value != null ? new MemoryCache.Value(value.bitmap, value.map) : null;
    }

    @Override
    public void put(MemoryCache.Key key, Bitmap bitmap, Map<String, ?> extras) {
        int size = BitmapUtils.getByteCount(bitmap);
        // A bitmap whose size equals maxSize is still accepted, because the test is <=.
        if (size <= cache.maxSize()) {
            cache.put(key, new CacheEntry(bitmap, extras, size));
        } else {
            // Bitmaps too large for this cache go straight to the overflow store.
            cache.remove(key);
            // The remove above fires entryRemoved for any older entry under this key, so that
            // entry also reaches the overflow store before this bitmap does.
            oversizeHandler.putBitmap(key, bitmap, extras, size);
        }
    }

    @Override
    public void trimMemory(int level) {
        // 40 and above: clear everything; 10 up to 20: keep half.
        if (level >= 40) {
            cache.evictAll();
        } else if (10 <= level && level < 20) {
            // For example, a current size of 1000 is trimmed to 500 by dropping
            // least-recently-used entries, each passed to the overflow store. Levels below 10 and
            // from 20 to 39 change nothing.
            cache.trimToSize(cache.size() / 2);
        }
    }

    static final class CacheEntry {
        final Bitmap bitmap;
        final Map<String, Object> map;
        final int size;

        public CacheEntry(Bitmap bitmap, Map<String, ?> map, int size) {
            this.bitmap = bitmap;
            // The cast is unchecked, so the same map object is stored, viewed as holding Object
            // values.
            this.map = (Map<String, Object>) map;
            this.size = size;
        }
    }
}
