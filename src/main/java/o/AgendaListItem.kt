/*
 * Presents an ItemSource of AgendaModel as a list row, and returns that source as the content for
 * any holder or item.
 */
package o

internal class AgendaListItem(
    private val padding: ItemSource<AgendaModel>,
    listener: (ItemHolder) -> Unit
) : ListItem(listener), ItemContentProvider {

    override fun getContent(
        viewHolder: RowViewHolder,
        item: Any?
    ): Any {
        return padding
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AgendaListItem) return false
        // The listener is ignored, so two items wrapping equal sources are equal.
        return padding == o.padding
    }

    override fun hashCode(): Int = padding.hashCode()
}
