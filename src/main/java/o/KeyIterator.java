package o;

public final class KeyIterator<K, V> extends ArrayIterator<K, V, K>
{
    @Override
    public final K next() {
        // Returns the slot at index, then advances by one.
        return (K)this.array[this.index++];
    }
}
