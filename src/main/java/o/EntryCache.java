/*
 * Keeps each cache entry in a HashMap keyed by the cache key.
 */
package o;

import java.util.HashMap;

public final class EntryCache<K, V> extends CacheBase<K, V> {
    public final HashMap<K, CacheBase.CacheMap<K, V>> entries = new HashMap<>();

    @Override
    protected final CacheBase.CacheMap<K, V> getEntry(K key) {
        return entries.get(key);
    }

    @Override
    public final V put(K key, V value) {
        // put never replaces. If the key exists, the stored value is returned and kept. Otherwise
        // a new entry is added and null is returned.
        CacheBase.CacheMap entry = entries.get(key);
        if (entry != null) {
            return (V) entry.value;
        }
        entries.put(key, createEntry(key, value));
        return null;
    }

    @Override
    public final V remove(K key) {
        // Runs the base removal first, then drops the key from the map.
        V v = super.remove(key);
        entries.remove(key);
        return v;
    }
}
