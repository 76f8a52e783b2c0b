/*
 * An immutable key-value pair that equals any Map.Entry with an equal key and value, hashing null
 * parts as zero.
 */
package app

open class ReadOnlyEntry<out K, out V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    override fun toString(): String {
        return "$key=$value"
    }

    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }
}
