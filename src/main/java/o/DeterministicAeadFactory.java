/*
 * Pairs an ItemGroup with an immutable list of indices into it and rebuilds that pair from a
 * Bundle through CREATOR. The constructors check the indices against the group length, so any
 * instance, including one read from a Bundle, holds only in-range indices. Equality and hashing
 * use both fields.
 */
package o;

import android.os.Bundle;

import com.google.common.primitives.Ints;

import java.util.Collections;
import java.util.List;

public final class DeterministicAeadFactory implements BundleConvertible {
    private static final String KEY_OBSERVER = (String) StringDecoder.decode(new Object[]{Integer.valueOf(0)}, -1608005778, 1608005781, 0);
    private static final String KEY_INDICES = (String) StringDecoder.decode(new Object[]{Integer.valueOf(1)}, -1608005778, 1608005781, 1);
    /**
     * Reads the nested group bundle and the int array under the two keys; an empty array becomes
     * an empty list, and any other array is wrapped as a list and then copied by the checking
     * constructor.
     */
    public static final BundleConvertible.Creator<DeterministicAeadFactory> CREATOR = bundle -> {
        Bundle groupBundle = bundle.getBundle(KEY_OBSERVER);
        ItemGroup itemGroup = ItemGroup.CREATOR.fromBundle(groupBundle);
        int[] indexArray = bundle.getIntArray(KEY_INDICES);
        return new DeterministicAeadFactory(itemGroup,
                indexArray.length == 0 ? Collections.emptyList() : Ints.asList(indexArray));
    };
    public final ItemGroup observer;
    public final com.google.common.collect.ImmutableList<Integer> indices;

    /**
     * Defaults to the single index 0, so the group must have a length of at least one or the range
     * check throws.
     */
    public DeterministicAeadFactory(ItemGroup itemGroup) {
        this(itemGroup, com.google.common.collect.ImmutableList.of(Integer.valueOf(0)));
    }

    /**
     * An empty list passes regardless of the group; otherwise only the smallest and largest
     * entries are tested, so for a group of length 3 the indices [0, 2] pass and [3] throws
     * IndexOutOfBoundsException.
     */
    public DeterministicAeadFactory(ItemGroup itemGroup, List<Integer> list) {
        // Every index has to point into the group.
        if (list.isEmpty() || (Collections.min(list).intValue() >= 0 && Collections.max(list).intValue() < itemGroup.length)) {
            this.observer = itemGroup;
            this.indices = com.google.common.collect.ImmutableList.copyOf(list);
            return;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeterministicAeadFactory deterministicAeadFactory = (DeterministicAeadFactory) obj;
        if (!this.observer.equals(deterministicAeadFactory.observer) || !this.indices.equals(deterministicAeadFactory.indices)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields that equals compares, so equal instances hash alike.
        return (this.indices.hashCode() * 31) + this.observer.hashCode();
    }
}
