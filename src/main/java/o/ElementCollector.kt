/*
 * Declares a collector that fills an ElementSet and compares two elements. ElementSet wraps an
 * insertion-ordered LinkedHashSet, giving read access through Collection delegation and changes
 * only through its own methods.
 */
package o

import java.util.LinkedHashSet

interface ElementCollector {
    fun collect(target: ElementSet)

    fun matches(first: Any, second: Any): Boolean

    class ElementSet private constructor(internal val items: MutableSet<Any?>) : Collection<Any?> by items {
        constructor() : this(LinkedHashSet())

        fun add(element: Any?): Boolean = items.add(element)

        fun remove(element: Any?): Boolean = items.remove(element)

        fun removeAll(elements: Collection<Any?>): Boolean = items.removeAll(elements)

        fun retainAll(elements: Collection<Any?>): Boolean = items.retainAll(elements)

        fun clear() = items.clear()
    }
}
