/*
 * Adapts a typed list lookup to the untyped apply method through an unchecked cast of the key.
 */
package o;

import java.util.Collection;
import java.util.List;

public interface KeyedListFunction<K, V> extends ContextAwareMapper<K, V> {

    @Override
    default Collection apply(Object key) {
        return getValues((K) key);
    }

    List<V> getValues(K key);
}
