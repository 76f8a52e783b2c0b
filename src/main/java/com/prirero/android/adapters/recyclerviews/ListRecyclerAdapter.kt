/*
 * Shows the rows of a RenderableNavDoc, using the row inflater that the nav doc supplies for both
 * creating and binding holders. Rows live in list, and getVisibleList (by default the whole list)
 * drives both the count and the binding, so subclasses can narrow what is shown. The nav's theme
 * directives are looked up lazily and applied to the inflater before each create and bind. clear
 * and addAll do not notify, so callers must trigger a refresh themselves.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import com.prirero.android.models.navdoc.getInflater
import app.BaseRowInflater
open class ListRecyclerAdapter<ND : RenderableNavDoc,  VH : BaseRowInflater.RowHolder, I : BaseRowInfo>(@JvmField protected var navDoc: ND) :
    RecyclerView.Adapter<VH>() {



    /**
     * Cached theme directives; a null lookup result is looked up again on the next call.
     */
    private var navThemeDirective: JsonNode? = null
    protected var list: MutableList<I> = mutableListOf()

    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VH {
        val inflater = navDoc.getInflater()
        inflater.themeDirectives = getNavThemeDirectives()

        // Unchecked cast: the inflater's holder must really be of type VH.
        return inflater.createHolder(inflater.inflateRowView(viewGroup)) as VH
    }

    override fun onBindViewHolder(event: VH, position: Int) {
        // Positions index the visible list, which may differ from the full list in subclasses.
        val rowInfo = getVisibleList()[position]

        val inflater = navDoc.getInflater()
        inflater.themeDirectives = getNavThemeDirectives()

        inflater.bindRow(event, rowInfo)
        inflater.bindExtras(event, rowInfo)

        // The listener is read at bind time, so rows bound before setOnItemClickListener only get
        // the new listener once they are bound again.
        itemClickListener?.let { clickListener ->
            event.itemView.setOnClickListener {
                clickListener.onItemClick(rowInfo)
            }
        }
    }

    override fun getItemCount(): Int = getVisibleList().size



    protected open fun getNavThemeDirectives(): JsonNode? {
        if (navThemeDirective == null) {
            navThemeDirective = ThemeHelper.getInstance()
                .getTheme()
                .getNav(navDoc)
        }
        return navThemeDirective
    }

    open fun getNavDoc(): ND = navDoc

    open fun isEmpty() = list.isEmpty()

    /**
     * Does not notify; the caller must refresh the view.
     */
    open fun clear() {
        list.clear()
    }

    /**
     * Appends rows without notifying; the caller must refresh the view.
     */
    open fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    open fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    open fun getVisibleList(): List<I> = list

    open fun getInitialValues(): List<I> = list

    fun interface OnItemClickListener {
        fun onItemClick(rowInfo: BaseRowInfo)
    }
}
