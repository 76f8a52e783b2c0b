package o;

import java.util.Map;

public final class EntryIterator<K, V> extends ArrayIterator<K, V, Map.Entry<K, V>>
{
    // Keys and values are stored in alternating slots of the array
    @Override
    public final Object next() {
        // Reads two slots per call; left-to-right argument evaluation puts key first.
        return new ArrayEntry(this.array[this.index++], this.array[this.index++]);
    }
}
