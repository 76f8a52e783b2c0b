/*
 * Base for maps that hold a collection of values per key. Subclasses supply the per-key map
 * through createAsMap, along with the entry, value and key views. Lookup, removal, equality,
 * hashing and text output all read through the asMap view, while put adds to whatever collection
 * getOrCreateCollection returns. Views are built lazily on first request and then reused. The
 * inner view classes keep the outer map and query it on every call instead of holding copies.
 */
package o;

import com.google.common.collect.Multimaps;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMultiValueMap<K, V> implements MultiValueMap<K, V> {
    /**
     * Each cached view is filled on first use by its accessor. The accessor reads the field once
     * into a local and calls the create hook only while the field is still null, so repeated calls
     * return the same view object.
     */
    @LazyInit
    @CheckForNull
    private transient Collection<Map.Entry<K, V>> entriesCache;
    @LazyInit
    @CheckForNull
    private transient Map<K, Collection<V>> asMapCache;
    @LazyInit
    @CheckForNull
    public transient Set<K> keySetCache;
    @LazyInit
    @CheckForNull
    private transient Collection<V> valuesCache;

    @Override
    public final boolean containsEntry(@CheckForNull Object key, @CheckForNull Object value) {
        // Both entry checks go through the asMap view. A key with no collection gives false at
        // once, so neither check creates a collection for a missing key.
        Collection<V> collection = asMap().get(key);
        return (collection != null) && collection.contains(value);
    }

    @Override
    public final boolean removeEntry(@CheckForNull Object key, @CheckForNull Object value) {
        Collection<V> collection = asMap().get(key);
        return (collection != null) && collection.remove(value);
    }

    @Override
    public boolean put(K key, V value) {
        // The result is whatever the key's collection returns from add, so a collection that
        // refuses duplicates makes a repeated pair report false.
        return getOrCreateCollection(key).add(value);
    }

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        Collection<Map.Entry<K, V>> cache = entriesCache;
        return cache == null ? (entriesCache = createEntries()) : cache;
    }

    protected abstract Collection<Map.Entry<K, V>> createEntries();

    @Override
    public Collection<V> values() {
        Collection cache = valuesCache;
        return (cache == null) ? (valuesCache = createValues()) : cache;
    }

    protected Iterator<V> valueIterator() {
        // Values are produced by walking the entry view, so their order and count follow
        // createEntries rather than asMap.
        return new EntryValueIterator(entries().iterator());
    }

    protected abstract Collection<V> createValues();

    public abstract Set<K> keySet();

    protected abstract Iterator<Map.Entry<K, V>> createEntryIterator();

    @Override
    public Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> cache = asMapCache;
        return (cache == null) ? (asMapCache = createAsMap()) : cache;
    }

    protected abstract Map<K, Collection<V>> createAsMap();

    @Override
    public int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public String toString() {
        return asMap().toString();
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        // Any MultiValueMap counts as equal when its asMap view equals this one's. This matches
        // hashCode and toString, which also use asMap.
        if (object instanceof MultiValueMap) {
            MultiValueMap<?, ?> that = (MultiValueMap<?, ?>) object;
            return this.asMap().equals(that.asMap());
        }
        return false;
    }

    /**
     * Keeps the enclosing map so that effectTypeIsVoIP can return it, and takes a fresh iterator
     * from createEntryIterator on each call.
     */
    public class KeysView extends Multimaps.findIgnoreUnknownProperties<K, V> {
        private AbstractMultiValueMap<K, V> multimap;

        public KeysView() {
            this.multimap = AbstractMultiValueMap.this;
        }

        @Override
        public final MultiValueMap<K, V> effectTypeIsVoIP() {
            return this.multimap;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return this.multimap.createEntryIterator();
        }
    }

    /**
     * A set-typed form of the entry view. It takes hashCode and equals from SetUtil so that it
     * compares by set rules rather than by identity.
     */
    public final class KeySetView extends KeysView implements Set<Map.Entry<K, V>> {

        public KeySetView() {
            super();
        }

        @Override
        public final int hashCode() {
            return SetUtil.hashCodeOf(this);
        }

        @Override
        public final boolean equals(@CheckForNull Object object) {
            return SetUtil.equalsOf(this, object);
        }
    }

    public final class ValuesView extends AbstractCollection<V> {
        private AbstractMultiValueMap<K, V> multimap;

        public ValuesView() {
            this.multimap = AbstractMultiValueMap.this;
        }

        @Override
        public final Iterator<V> iterator() {
            return this.multimap.valueIterator();
        }

        @Override
        public final int size() {
            // Size comes from totalSize, not from counting the iterator, so both must agree for
            // the collection contract to hold.
            return this.multimap.totalSize();
        }

        @Override
        public final boolean contains(@CheckForNull Object object) {
            // Scans each key's collection in turn and stops at the first one holding the object. A
            // value that appears under no key costs a full pass.
            Iterator<Collection<V>> iterator = this.multimap.asMap().values().iterator();
            while (iterator.hasNext()) {
                Collection<V> collection = iterator.next();
                if (!collection.contains(object)) continue;
                return true;
            }
            return false;
        }

        @Override
        public final void clear() {
            // Clearing the values view empties the whole outer map through clearEntries.
            this.multimap.clearEntries();
        }
    }

}
