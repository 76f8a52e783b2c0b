/*
 * Helpers for an open hash table whose buckets store 1-based entry indexes. A value of 0 marks an
 * empty bucket. The bucket array is held as a plain Object and sized to the smallest integer type
 * that fits. Each int in the entries array packs the hash bits above the mask with a link to the
 * next entry's 1-based index in the bits under the mask.
 */
package o;

import javax.annotation.CheckForNull;

public final class CompactHashTable {
    public static Object createTable(int buckets) {
        // Accepts only powers of two from 2 to 2^30. For example, 3 fails because highestOneBit(3)
        // is 2, and 0 or a negative value fails the lower bound.
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(new java.lang.StringBuilder(52).append("must be power of 2 between 2^1 and 2^30: ").append(buckets).toString());
        }
        // 256 buckets get a byte[], 512 and 65536 get a short[], and 131072 gets an int[].
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    public static int tableGet(Object table, int i) {
        if (table instanceof byte[]) {
            // The masks read byte and short slots as unsigned. A byte stored from 200 reads back
            // as 200, not -56.
            return ((byte[]) table)[i] & 0xFF;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[i] & 0xFFFF;
        }
        return ((int[]) table)[i];
    }

    public static void tableSet(Object table, int i, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
            return;
        }
        if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
            return;
        }
        ((int[]) table)[i] = value;
    }

    public static int removeEntry(@CheckForNull Object key, @CheckForNull Object value, int mask, Object table, int[] entries, Object[] keys, @CheckForNull Object[] values) {
        // Smear the key's hash code
        int hash = (int) (Integer.rotateLeft((int) ((key == null ? 0 : key.hashCode()) * -862048943L), 15) * 461845907L);
        // With mask 7, a hash of 0x2B selects bucket 0x2B & 7 = 3, and hashPrefix becomes 0x28.
        int tableIndex = hash & mask;
        int next = tableGet(table, tableIndex);
        if (next == 0) {
            return -1;
        }
        int hashPrefix = hash & ~mask;
        int lastEntryIndex = -1;
        do {
            // Stored links are 1-based, so a link of 5 means entry index 4.
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if ((entry & ~mask) == hashPrefix
                    && (key == keys[entryIndex] || key != null && key.equals(keys[entryIndex]))
                    && (values == null || value == values[entryIndex] || value != null && value.equals(values[entryIndex]))) {
                int newNext = entry & mask;
                // Unlinks the entry: the bucket's head is replaced if the entry was first in the
                // chain. Otherwise the predecessor's link bits are overwritten and its hash bits
                // are kept. The slots in entries, keys and values for the removed index are left
                // unchanged.
                if (lastEntryIndex == -1) {
                    tableSet(table, tableIndex, newNext);
                } else {
                    entries[lastEntryIndex] = newNext & mask | entries[lastEntryIndex] & ~mask;
                }
                // Returns the 0-based index of the removed entry, or -1 when the bucket is empty
                // or no entry matches.
                return entryIndex;
            }
            lastEntryIndex = entryIndex;
            next = entry & mask;
        } while (next != 0);
        return -1;
    }
}
