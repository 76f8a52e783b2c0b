/*
 * Looks up a cached class list by a three-class key, reusing one key object held in an atomic slot
 * so repeated lookups usually allocate nothing.
 */
package o;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ClassListLookup {
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    public final List<Class<?>> getClasses(Class<?> first, Class<?> second, Class<?> third) {
        // A single key instance is reused between lookups to avoid allocating a new one each time.
        MultiClassKey andSet = this.keyRef.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(first, second, third);
        } else {
            andSet.set(first, second, third);
        }
        List<Class<?>> list;
        // Reads lock the map itself, so code that writes to the public cache has to lock the same
        // map.
        synchronized (this.cache) {
            list = this.cache.get(andSet);
        }
        this.keyRef.set(andSet);
        // Null when no list was stored for these three classes.
        return list;
    }
}
