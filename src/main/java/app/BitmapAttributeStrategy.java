/*
 * Pools bitmaps in a GroupedCache keyed by width, height and config. Lookups and inserts fill a
 * Key borrowed from KeyPool, which reuses a queued Key when one is available and otherwise creates
 * one. Key.release returns a key to that queue. Size and description helpers delegate to
 * BitmapUtil and describe.
 */
package app;

import android.graphics.Bitmap;

final class BitmapAttributeStrategy implements BitmapPoolStrategy {
  private final KeyPool keyPool = new KeyPool();
  private final GroupedCache<Key, Bitmap> cache = new GroupedCache<>();

  @Override public void recycle(Bitmap bitmap) {
    final ObjectPool pool = keyPool;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap.Config config = bitmap.getConfig();
    Poolable pooled = pool.queue.poll();
    // Reuses a queued key when one exists; its old fields are overwritten just below, so leftover
    // values never leak into the lookup.
    final Key key = (Key) (pooled == null ? pool.create() : pooled);
    key.width = width;
    key.height = height;
    key.config = config;
    cache.put(key, bitmap);
  }

  @Override public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
    final ObjectPool pool = keyPool;
    Poolable pooled = pool.queue.poll();
    final Key key = (Key) (pooled == null ? pool.create() : pooled);
    key.width = width;
    key.height = height;
    key.config = config;
    // Matches only a bitmap whose width, height and config all equal the requested ones, because
    // Key.equals compares all three.
    return cache.get(key);
  }

  @Override public Bitmap takeFromPool() {
    // Ignores size and config and removes whichever entry the cache holds last.
    return cache.removeLast();
  }

  @Override public String formatKey(int width, int height, Bitmap.Config config) {
    return describe(width, height, config);
  }

  @Override public int getByteCount(Bitmap bitmap) {
    return BitmapUtil.getSizeInBytes(bitmap);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("AttributeStrategy:\n  ");
    sb.append(cache);
    return sb.toString();
  }

  static String describe(int width, int height, Bitmap.Config config) {
    return "[" + width + "x" + height + "], " + config;
  }

  @Override public String keyOf(Bitmap bitmap) {
    return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  static final class Key implements Poolable {
    int width;
    int height;
    private final KeyPool pool;
    Bitmap.Config config;

    public Key(KeyPool pool) {
      this.pool = pool;
    }

    /**
     * config is compared by reference, which works for Bitmap.Config enum constants; a null config
     * matches only another null.
     */
    @Override public boolean equals(Object o) {
      if (o instanceof Key) {
        final Key other = (Key) o;
        return width == other.width && height == other.height && config == other.config;
      }
      return false;
    }

    @Override public int hashCode() {
      // For a 10x20 key with null config, this gives (31 * 10 + 20) * 31 + 0 = 10230.
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }

    @Override public String toString() {
      return describe(width, height, config);
    }

    @Override public void release() {
      final ObjectPool owner = pool;
      // keep at most 20 spare keys for reuse
      if (owner.queue.size() < 20) {
        // Past the cap the key is simply not queued and is left for garbage collection.
        owner.queue.offer(this);
      }
    }
  }

  static final class KeyPool extends ObjectPool{
    /**
     * Passing this pool lets each new Key release itself back into the same queue.
     */
    @Override protected Poolable create() {
      return new Key(this);
    }
  }
}
