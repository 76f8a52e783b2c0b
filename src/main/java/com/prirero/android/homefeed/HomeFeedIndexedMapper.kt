/*
 * Applies function to the list element at the given index; an index outside the list makes
 * List.get throw.
 */
package com.prirero.android.homefeed

class HomeFeedIndexedMapper(
    private val function: (Any?) -> Any?,
    private val list: List<*>
) : Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return this.valueAt(p1)
    }

    fun valueAt(index: Int): Any? {
        return this.function.invoke(this.list.get(index))
    }
}
