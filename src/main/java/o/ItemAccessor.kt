/*
 * Turns a list into an index function that applies block to the element found at that index.
 */
package o

class ItemAccessor(
    private val block: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? = get(index)

    /**
     * Throws if index is outside items.
     */
    fun get(index: Int): Any? = block(items[index])
}
