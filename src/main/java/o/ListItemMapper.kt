/*
 * Maps an index to mapper's result for the list element at that index.
 */
package o

class ListItemMapper(private val mapper: Function1<Any?, Any?>,

    private val list: List<Any?>) : Function1<Int, Any?> {
    public override fun invoke(index: Int): Any? {
        return mapper.invoke(list.get(index));
    }
}
