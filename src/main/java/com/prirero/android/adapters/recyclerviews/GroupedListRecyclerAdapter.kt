/*
 * Groups the rows that the parent's search and filters leave into sections and can narrow them to
 * one section. updateVisibleList first runs the parent's filter pass and reads the parent's
 * visible list. It then records the distinct sections in first-seen order and keeps in rows only
 * the rows of the chosen header. getVisibleList returns rows, so the header filter sits on top of
 * search and filters. The HeaderProvider methods map a row position to its section index and build
 * a bold, padded header view for a section.
 */
package com.prirero.android.adapters.recyclerviews

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import presenters.HeaderProvider

/**
 * A list whose rows stand under section headers: the row's "header" value (GroupedDecoration) or
 * the first letter of its title (IndexedDecoration). A header filter shows one section only.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) :
    FilterableListRecyclerAdapter<BaseRowInfo>(navDoc), HeaderProvider {

    private var headerFilter: String? = null
    private var rows: List<BaseRowInfo> = emptyList()

    /** The sections of the rows that search and filters leave, in the rows' order. */
    var sections: List<String> = emptyList()
        private set

    override fun getVisibleList(): List<BaseRowInfo> = rows

    override fun updateVisibleList() {
        super.updateVisibleList()
        val filtered = super.getVisibleList()
        // Sections are taken before the header filter, so every section stays listed while only
        // one is shown. For example, titles "Anna", "bob" and "Alex" under IndexedDecoration give
        // ["A", "B"], and the header "A" keeps Anna and Alex.
        sections = filtered.map { sectionOf(it) }.distinct()
        rows = headerFilter?.let { header -> filtered.filter { sectionOf(it) == header } } ?: filtered
    }

    fun filterByHeader(header: String) {
        headerFilter = header
        updateVisibleList()
        notifyDataSetChanged()
    }

    fun resetFilterByHeader() {
        headerFilter = null
        updateVisibleList()
        notifyDataSetChanged()
    }

    private fun sectionOf(row: BaseRowInfo): String =
        if (navDoc.decorationType == DecoratedNavDoc.DecorationType.IndexedDecoration) {
            // A null or blank title gives the empty-string section.
            row.title?.trim()?.take(1)?.uppercase().orEmpty()
        } else {
            row.rawData?.get("header")?.toString().orEmpty()
        }

    /**
     * Gives -1 for a position past the end of rows.
     */
    override fun getSectionIndex(position: Int): Int =
        rows.getOrNull(position)?.let { sections.indexOf(sectionOf(it)) } ?: -1

    override fun createHeaderView(parent: RecyclerView, sectionIndex: Int): View {
        val density = parent.resources.displayMetrics.density
        return TextView(parent.context).apply {
            text = sections.getOrNull(sectionIndex)
            setTypeface(typeface, Typeface.BOLD)
            setBackgroundColor(Color.WHITE)
            // 16 and 8 are scaled by screen density, so at density 2.0 the padding is 32 and 16
            // pixels.
            setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
        }
    }
}
