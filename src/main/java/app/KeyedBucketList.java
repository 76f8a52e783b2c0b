/*
 * Read-only lookup over two parallel lists, where the bucket at each index belongs to the key at
 * the same index. Keys are answered by index, and buckets by key through ListSearch.
 */
package app;

import java.util.Collections;

final class KeyedBucketList implements KeyedBuckets {
    private final java.util.List<java.util.List<TimedItem>> buckets;
    private final java.util.List<java.lang.Long> keys;

    public KeyedBucketList(java.util.List<java.util.List<TimedItem>> buckets, java.util.List<java.lang.Long> keys) {
        this.buckets = buckets;
        this.keys = keys;
    }

    @Override
    public final int indexOf(long k) {
        // ListSearch.dispatch returns the index as a boxed Integer; any value at or past the end
        // of keys is reported as -1.
        int index = ((Integer) ListSearch.dispatch(new Object[]{keys, Long.valueOf(k)}, -18235761, 18235766,
                (int) System.currentTimeMillis())).intValue();
        if (index >= keys.size()) {
            return -1;
        }
        return index;
    }

    @Override
    public final int size() {
        return keys.size();
    }

    @Override
    public final long keyAt(int index) {
        // Both bounds are checked so that callers get IllegalArgumentException rather than the
        // list's own index exception.
        if (index < 0) {
            throw new IllegalArgumentException();
        } else if (index >= keys.size()) {
            throw new IllegalArgumentException();
        } else {
            return keys.get(index).longValue();
        }
    }

    @Override
    public final java.util.List<TimedItem> bucketFor(long key) {
        int binaryIndex = ListSearch.search(keys, Long.valueOf(key), false);
        // A -1 result means there is no bucket, and callers then get an immutable empty list
        // rather than null.
        if (binaryIndex == -1) {
            return Collections.emptyList();
        }
        return buckets.get(binaryIndex);
    }
}
