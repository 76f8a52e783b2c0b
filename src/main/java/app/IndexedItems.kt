/*
 * Holds a run of item entries with its starting index and count.
 */
package app

class IndexedItems(
    internal val startIndex: Int,
    internal val count: Int,
    val items: ItemVector<ItemEntry>
)
