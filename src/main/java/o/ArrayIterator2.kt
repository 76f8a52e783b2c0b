/*
 * Iterates an array both ways through the base class's index; next reads then advances, and
 * previous steps back then reads.
 */
package o

import java.util.NoSuchElementException

class ArrayIterator<out T>(private val array: Array<T>, from: Int, to: Int) : IndexedIteratorBase<T>(from, to) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return array[index.also { index = it + 1 }]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index -= 1
        return array[index]
    }
}
