/*
 * Walks a TrackedMap's keys, reading each current entry from MapIteratorBase before advancing past
 * it.
 */
package o

private class KeyIterator2<K, V>(map: TrackedMap<K, V>, iterator: Iterator<Map.Entry<K, V>>) :
    MapIteratorBase<K, V>(map, iterator), MutableIterator<K> {

    override fun next(): K {
        val entry = currentEntry() ?: throw IllegalStateException()
        advance()
        return entry.key
    }
}
