package o;

public final class KeyIterator<K, V> extends ArrayIterator<K, V, K>
{
    @Override
    public final K next() {
        // Keys and values alternate in array: returns the key at index, then skips it and its value.
        this.index += 2;
        return (K)this.array[this.index - 2];
    }
}
