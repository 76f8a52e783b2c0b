/*
 * Declares a closeable store of StoredValue entries grouped under StoreKey keys, each key carrying
 * a timestamp, with bulk put and remove, single lookup, containment and size.
 */
package o;

import java.io.Closeable;

public interface MetadataStore extends Closeable {
    Iterable<StoreKey> getKeys();

    Iterable<StoredValue> getValues(final StoreKey featureKey);

    long getTimestamp(final StoreKey key);

    void putAll(Iterable<StoredValue> values);

    void setTimestamp(final StoreKey key, final long timestampMillis);

    int size();

    void removeAll(Iterable<StoredValue> values);

    boolean contains(final StoreKey key);

    StoredValue getValue(final StoreKey featureKey, final EntryData feature);

}
