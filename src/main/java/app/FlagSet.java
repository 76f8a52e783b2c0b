/*
 * Holds a set of integer flags as the keys of a SparseBooleanArray, which is filled through
 * Builder and handed over by a single build call. Index access, equality and hashing use those
 * keys; before API level N they compare keys in order, and from N on they defer to the array
 * itself.
 */
package app;


import android.os.Build;
import androidx.media3.common.util.Util;
import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags;

    /**
     * Builder's array is stored by reference, not copied, so the set and Builder share it.
     */
    FlagSet(SparseBooleanArray flags, byte marker) {
        this(flags);
    }

    private FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /**
     * Returns the key at position index, with keys kept in ascending order by SparseBooleanArray;
     * index must lie in 0..size-1 or IndexOutOfBoundsException is thrown.
     */
    public final int get(int index) {
        int size = this.flags.size();
        if (index >= 0 && index < size) {
            return this.flags.keyAt(index);
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal;
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlagSet)) {
            return false;
        }
        // Before API level N, two sets are equal when they have the same size and the same key at
        // each position; the boolean values are not compared.
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            if (this.flags.size() != ((FlagSet) object).flags.size()) {
                return false;
            }
            for (int i = 0; i < this.flags.size(); ++i) {
                int size = this.flags.size();
                if (i < 0 || i >= size) throw new IndexOutOfBoundsException();
                int key = this.flags.keyAt(i);
                int otherSize = ((FlagSet) object).flags.size();
                if (i < 0 || i >= otherSize) throw new IndexOutOfBoundsException();
                if (key != ((FlagSet) object).flags.keyAt(i)) {
                    return false;
                }
            }
            return true;
        }
        equal = this.flags.equals(((FlagSet) object).flags);
        return equal;
    }

    @Override
    public final int hashCode() {
        // Before N the hash starts from the size and folds in each key with factor 31, e.g. keys
        // {2, 5}: 2, then 2*31+2 = 64, then 64*31+5 = 1989.
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            int result = this.flags.size();
            for (int i = 0; i < this.flags.size(); ++i) {
                result = result * 31 + this.get(i);
            }
            return result;
        }
        return this.flags.hashCode();
    }

    public static final class Builder {
        public boolean buildCalled;
        public final SparseBooleanArray flags = new SparseBooleanArray();

        /**
         * Works once: the first call hands the flags to a new set, and any later call throws
         * IllegalStateException.
         */
        public final FlagSet build() {
            if (!this.buildCalled) {
                this.buildCalled = true;
                return new FlagSet(this.flags, (byte) 0);
            }
            throw new IllegalStateException();
        }
    }
}
