/*
 * Mutable key-set view over a KeyValueBuilder: size, contains, clear and remove read or write the
 * builder directly, iteration goes through BuilderKeyIterator, and adding keys is unsupported.
 */
package o

class ToStringSerializer<K, V>(
    private val map: KeyValueBuilder<K, V>
) : AbstractMutableSet<K>() {

    override fun add(element: K): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() = map.clear()

    override fun iterator(): MutableIterator<K> = BuilderKeyIterator(map)

    override fun remove(element: K): Boolean {
        return if (element in map) {
            map.remove(element)
            true
        } else {
            false
        }
    }

    override fun contains(element: K): Boolean = map.containsKey(element)

    override val size: Int
        get() = map.size
}
