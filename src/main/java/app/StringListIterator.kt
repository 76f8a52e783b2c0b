/*
 * Walks a StringList in both directions, keeping the position of the element last passed instead
 * of the cursor. Each step compares the list's modification count, read through its header, with
 * the count seen last, and throws if they differ. The iterator's own add, remove and set read the
 * count again afterwards so that they don't trip that check themselves.
 */
package app

import java.util.ConcurrentModificationException

// Iterator over a StringList that fails fast when the list was modified elsewhere
internal class StringListIterator<T>(private val list: StringList<T>, index: Int) :
    MutableListIterator<T> {

    /**
     * Holds the cursor minus one, so an iterator created at position 0 starts at -1 and the first
     * next() reads element 0.
     */
    private var index: Int = 0
    private var expectedModCount: Int = 0
    /**
     * Records which direction the last step took, so that remove and set act on the element that
     * step returned.
     */
    private var lastWasPrevious: Boolean = false

    init {
        this.index = index - 1
        expectedModCount = (list.head as StringList.Header).nextOfEnd().modCount
    }

    override fun hasPrevious(): Boolean {
        return index >= 0
    }

    override fun nextIndex(): Int {
        return index + 1
    }

    override fun previous(): T {
        if ((list.head as StringList.Header).nextOfEnd().modCount != expectedModCount)
            throw ConcurrentModificationException()

        SentinelUtils.checkElementIndex(index, list.size)

        val result = list[index]
        --index
        lastWasPrevious = true
        return result
    }

    override fun previousIndex(): Int {
        return index
    }

    override fun add(`object`: T) {
        if ((list.head as StringList.Header).nextOfEnd().modCount != expectedModCount)
            throw ConcurrentModificationException()
        list.add(index + 1, `object`)
        ++index
        // The count is read again because the add changed it, and without this the next call would
        // throw.
        expectedModCount = (list.head as StringList.Header).nextOfEnd().modCount
    }

    override fun hasNext(): Boolean {
        return index < list.size - 1
    }

    override fun next(): T {
        if ((list.head as StringList.Header).nextOfEnd().modCount != expectedModCount)
            throw ConcurrentModificationException()
        SentinelUtils.checkElementIndex(index + 1, list.size)

        val result = list[index + 1]
        ++index
        lastWasPrevious = false
        return result
    }

    override fun remove() {
        if ((list.head as StringList.Header).nextOfEnd().modCount != expectedModCount)
            throw ConcurrentModificationException()
        // After previous() the element passed sits at index + 1. After next() it sits at index,
        // and index is then lowered so that the next step returns the element that moved into its
        // place.
        if (lastWasPrevious) {
            list.removeAt(index + 1)
        } else {
            list.removeAt(index)
            --index
        }
        expectedModCount = (list.head as StringList.Header).nextOfEnd().modCount
    }

    override fun set(`object`: T) {
        if ((list.head as StringList.Header).nextOfEnd().modCount != expectedModCount)
            throw ConcurrentModificationException()
        // The same direction rule as remove picks the slot, for example index + 1 after previous()
        // or index after next().
        list[if (lastWasPrevious) index + 1 else index] = `object`
        expectedModCount = (list.head as StringList.Header).nextOfEnd().modCount
    }
}
