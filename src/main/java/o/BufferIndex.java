/*
 * Declares queries that return flags, counts, offsets, limits and sizes for one long key or a pair
 * of keys, plus access to a BufferHandle.
 */
package o;

public interface BufferIndex {
    long getFlags();

    long getFlagsAt(long value);

    long getFlagsBetween(long first, long second);

    long getCount(long value);

    long getCountBetween(long first, long second);

    long getOffset(long first, long second);

    long getLimit(long first, long second);

    BufferHandle getBuffer(long value);

    boolean hasBuffer();

    long getSize(long first, long second);
}
