/*
 * Supplies lazy-list item keys by passing each index and its item to the given key function.
 */
package com.prirero.android.spotmanmenu

class ItemsIndexedKey<T>(private val keyFunction: (index: Int, item: T) -> Any, private val items: List<T>) : (Int) -> Any?{

    override fun invoke(index: Int): Any? = keyAt(index)

    fun keyAt(index: Int): Any? = keyFunction.invoke(index, items[index])

}
