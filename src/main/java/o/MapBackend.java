/*
 * Declares what a map backend supplies: entry and table creation, hashed lookup returning an int,
 * unwrapping entries, and Map views.
 */
package o;

import java.util.Map;

interface MapBackend {
    Object newEntry(Object obj, Object obj2);

    Object newTable();

    int lookup(int hash, Object table, Object key);

    Object unwrap(Object entry);

    boolean containsKey(Object key);

    Map<?, ?> asMap(Object table);

    Map<?, ?> toMap(Object node);

    MapEntryTemplate.Metadata<?, ?> getNode(Object key);
}
