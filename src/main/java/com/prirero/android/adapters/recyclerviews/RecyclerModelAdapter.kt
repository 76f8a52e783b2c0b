package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

/**
 * Base of the app's list adapters whose rows hold RecyclerModelAdapter.ViewHolder views. Adapters
 * of a nav screen pass its doc and keep their rows [I] in [list]; others (EventListAdapter) keep
 * their own rows.
 */
abstract class RecyclerModelAdapter<I : RowInfo, VH : RecyclerModelAdapter.ViewHolder>(
    @JvmField protected var navDoc: NavDoc? = null
) : RecyclerView.Adapter<VH>() {

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    protected val list: MutableList<I> = ArrayList()

    /** The theme directives of the screen's nav, which its rows are themed from. */
    protected val rowDirectives: JsonNode
        get() = ThemeHelper.getInstance().getThemeConfig().getNav(navDoc)

    val lastPosition: Int
        get() = list.size - 1

    override fun getItemCount(): Int = list.size

    fun isEmpty(): Boolean = list.isEmpty()

    fun getItem(position: Int): I = list[position]

    fun addItem(position: Int, item: I) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun replaceItem(item: I, position: Int) {
        list[position] = item
        notifyItemChanged(position)
    }

    /** Applies the nav's row style to the row's view. */
    open fun themeView(holder: VH, rowInfo: RowInfo) {
        Themer.applyViewStyle("row", holder.itemView, rowDirectives)
    }
}
