package presenters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Source of a grouped list's section headers for [StickyHeaderDecoration]. */
interface HeaderProvider {
    /** Index of the section the row at position belongs to, or -1 when it has none. */
    fun getSectionIndex(position: Int): Int

    /** A bound view of the section's header. */
    fun createHeaderView(parent: RecyclerView, sectionIndex: Int): View
}
