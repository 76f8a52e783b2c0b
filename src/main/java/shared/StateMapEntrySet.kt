/*
 * Exposes a StateMap's entries as a mutable set view that reads and writes through to the map.
 * Size, clearing, iteration and removal delegate to it, and adding an entry throws
 * UnsupportedOperationException.
 */
package shared

class StateMapEntrySet<K, V>(private val map: StateMap<K, V>) :
    EntrySetBase<K, V>() {
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        StateMapEntryIterator(map)

    /**
     * Removes the entry only when its key currently maps to exactly this value.
     */
    override fun removeEntry(entry: MutableMap.MutableEntry<K, V>): Boolean =
        map.remove(entry.key, entry.value)

    override val size: Int
        get() = map.size

    override fun containsEntry(entry: MutableMap.MutableEntry<K, V>): Boolean {
        val candidate = map[entry.key]
        // A null lookup could mean an absent key or a key mapped to null, so containsKey tells
        // them apart: key k mapped to null matches (k, null) but not (k, 1).
        return if (candidate != null) {
            candidate == entry.value
        } else {
            entry.value == null && map.containsKey(entry.key)
        }
    }
}
