package o

import kotlin.collections.AbstractSet

/**
 * A view of the keys of a [BackingMap] as a set.
 *
 * @constructor Creates a new KeySetView for the given backing [map].
 */
class KeySetView<K, V> internal constructor(private val map: BackingMap<K, V>) :
    AbstractSet<K>(),
    ReadableCollection<K> {

    /**
     * @return the size of the backing [map]
     */
    override val size: Int
        get() = map.size

    /**
     * Checks if the specified [element] is in the backing [map] as a key.
     *
     * @param element (a key for the map)
     * @return true if the key exists
     */
    override operator fun contains(element: K): Boolean =
        map.containsKey(element)


    /**
     * @return a new [KeyIterator] of the backing [map]
     */
    override fun iterator(): Iterator<K> =
        KeyIterator(map.root)
}
