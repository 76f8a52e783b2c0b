/*
 * Abstract BaseItem that keeps the key passed to its constructor.
 */
package o;

public abstract class KeyedItem<K, T> extends BaseItem<T> {
    private K key;

    public KeyedItem(K key) {
        this.key = key;
    }
}
