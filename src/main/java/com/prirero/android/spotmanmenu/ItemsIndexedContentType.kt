package com.prirero.android.spotmanmenu

class ItemsIndexedContentType<T>(private val items: List<T>) : (Int) -> Any?{

    override fun invoke(index: Int): Any? = contentTypeAt(index)

    /**
     * @return a content type for an item at the [index].
     */
    fun contentTypeAt(index: Int): Any? {
        // The list is still indexed, so an out-of-range index throws here even though the type is
        // always null.
        items[index]
        return null
    }

}
