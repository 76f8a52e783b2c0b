/*
 * Pairs a key and value with the wire field types used to encode each; the nested Entry holds all
 * four, while the outer class also keeps the key and value directly.
 */
package o;

import androidx.health.platform.client.proto.WireFormat;

public final class KeyValueEntry<K, V> {
    final Entry<K, V> entry;
    private final K key;
    private final V value;

    public static final class Entry<K, V> {
        public final WireFormat.FieldType keyType;
        public final K key;
        public final WireFormat.FieldType valueType;
        public final V value;

        public Entry(WireFormat.FieldType keyType, K key, WireFormat.FieldType valueType, V value) {
            this.keyType = keyType;
            this.key = key;
            this.valueType = valueType;
            this.value = value;
        }
    }

    KeyValueEntry(WireFormat.FieldType keyType, K key, WireFormat.FieldType valueType, V value) {
        // The entry and the outer fields refer to the same key and value objects.
        this.entry = new Entry<>(keyType, key, valueType, value);
        this.key = key;
        this.value = value;
    }
}
