/*
 * Returns read-only snapshots of a list or map, using the shared empty instance for size 0 and a
 * singleton for size 1. Larger inputs are copied before wrapping, and map copies keep the input's
 * iteration order.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class CollectionUtils {
    public static final <T> java.util.List<T> toImmutableList(java.util.List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        }
        if (size != 1) {
            // Copies before wrapping, so later changes to the source list do not show through.
            return Collections.unmodifiableList(new ArrayList(list));
        }
        java.util.List<T> singletonList = Collections.singletonList(CollectionsKt.first(list));
        return singletonList;
    }

    public static final <K, V> Map<K, V> toImmutableMap(Map<K, ? extends V> map) {
        int size = map.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        if (size != 1) {
            // LinkedHashMap keeps the source map's iteration order in the copy.
            return Collections.unmodifiableMap(new LinkedHashMap(map));
        }
        Map.Entry<K, ? extends V> entry = CollectionsKt.first(map.entrySet());
        Map<K, V> singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        return singletonMap;
    }
}
