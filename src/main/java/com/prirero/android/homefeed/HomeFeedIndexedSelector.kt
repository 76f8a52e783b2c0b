/*
 * Applies function to the list element at the given index; an index outside the list makes
 * List.get throw.
 */
package com.prirero.android.homefeed

class HomeFeedIndexedSelector(
    private val function: (Any?) -> Any?,
    private val list: List<*>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return this.valueAt(index)
    }

    fun valueAt(index: Int): Any? {
        return this.function.invoke(this.list.get(index))
    }
}
