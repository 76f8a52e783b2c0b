/*
 * Maps a list index to function applied to the item at that index.
 */
package com.prirero.android.offline.sessiondetails

class ItemsIndexedLambda(private val function: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return function.invoke(items[p1])
    }
}
