/*
 * Iterator over a flat buffer that returns only the value slot of each pair.
 */
package app;

public final class ValueIterator<K, V> extends ArrayIterator<K, V, V> {
    @Override
    public final V next() {
        // Returns the slot after the current index and then advances by two, so entries occupy
        // adjacent slots.
        int i = this.index;
        int i2 = this.size;
        this.index += 2;
        return (V) this.buffer[i + 1];
    }
}
