/*
 * Lazily builds one value per key through the subclass's create method and then returns the stored
 * value on later calls. A single lock on the map covers both the lookup and the insert.
 */
package app;

import java.util.HashMap;
import java.util.Map;

public abstract class CreatingCache<K, V> {
    private final Map cache = new HashMap();

    protected abstract V create(K k);

    public V get(K k) {
        V create;
        // Because create runs while the lock is held, two threads asking for the same key never
        // both build it, but a slow create blocks every other key too.
        synchronized (this.cache) {
            // containsKey rather than a null check, so a null returned by create is cached and
            // create is not called again for that key.
            if (this.cache.containsKey(k)) {
                create = (V) this.cache.get(k);
            } else {
                create = create(k);
                this.cache.put(k, create);
            }
        }
        return create;
    }
}
