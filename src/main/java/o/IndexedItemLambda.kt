/*
 * Applies getter to list[p1]; an out-of-range index throws.
 */
package o

class IndexedItemLambda<T>(
    private val getter: T.() -> Any?,
    private val list: List<T>,
) : (Int) -> Any? {
    override fun invoke(p1: Int) = list[p1].getter()
}
