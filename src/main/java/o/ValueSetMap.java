/*
 * Map whose values() returns valueSet(), exposing its values as a Set.
 */
package o;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ValueSetMap<K, V> extends Map<K, V> {
    @Override
    default Collection<V> values() {
        return valueSet();
    }

    Set<V> valueSet();
}
