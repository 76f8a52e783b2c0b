/*
 * Extends ValueMap so that both value accessors return the sorted set from getSortedValues;
 * getValues ignores its argument.
 */
package o;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface SortedValueMap<K, V>
extends ValueMap<K, V> {
    public SortedSet<V> getSortedValues();

    @Override
    default public Set getValueSet() {
        return this.getSortedValues();
    }

    @Override
    default public Collection getValues(Object object) {
        return this.getSortedValues();
    }
}
