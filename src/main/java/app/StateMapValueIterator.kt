/*
 * Yields a StateMap's values: next reads the current entry, throws IllegalStateException if it is
 * null, advances, then returns its value.
 */
package app

internal class StateMapValueIterator<K, V>(map: StateMap<K, V>, iterator: Iterator<Map.Entry<K, V>>) : StateMapIterator<K, V>(map, iterator), MutableIterator<V> {
    override fun next(): V {
        val next = nextEntry()
        if (next == null) {
            throw IllegalStateException()
        }
        advance()
        return next.value
    }
}
