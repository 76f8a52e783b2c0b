package com.prirero.android.adapters.recyclerviews

import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import app.BaseRowInflater
import o.TemplateRenderer

/**
 * Rows of a list screen that a search text and the filters document narrow down. The visible rows
 * are worked out again on each search, filter and added batch; the full list stays as it came.
 */
open class FilterableListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowHolder, I>(navDoc) {

    private var visible: List<I> = list
    private var searchQuery: String? = null
    private var filtersDocument: FiltersDocument? = null

    /** Told after each filter pass whether any row matched. */
    var filteringFinishedListener: FilteringFinishedListener? = null

    override fun getVisibleList(): List<I> = visible

    override fun addAll(list: List<I>) {
        super.addAll(list)
        updateVisibleList()
    }

    override fun clear() {
        super.clear()
        updateVisibleList()
    }

    /** Keeps the rows whose search text (the doc's search template, or title and subtitle) holds the query. */
    fun search(query: String?) {
        searchQuery = query
        updateVisibleList()
        notifyDataSetChanged()
        filteringFinishedListener?.onFilteringFinished(
            if (visible.isEmpty() && !query.isNullOrEmpty()) FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH
            else FilteringFinishedListener.FilterResult.MATCHES_FOUND
        )
    }

    /** Keeps the rows that have, under each filter's key, one of the choices checked for it. */
    fun filter(document: FiltersDocument) {
        filtersDocument = document
        updateVisibleList()
        notifyDataSetChanged()
        filteringFinishedListener?.onFilteringFinished(
            if (visible.isEmpty() && list.isNotEmpty()) FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
            else FilteringFinishedListener.FilterResult.MATCHES_FOUND
        )
    }

    protected open fun updateVisibleList() {
        visible = list.filter { matchesSearch(it) && matchesFilters(it) }
    }

    private fun matchesSearch(row: I): Boolean {
        val query = searchQuery?.trim()
        if (query.isNullOrEmpty()) return true
        val template = navDoc.searchTemplate
        val text = if (template.isNullOrEmpty()) "${row.title.orEmpty()} ${row.subtitle.orEmpty()}"
        else TemplateRenderer.render(template, row.rawData)
        return text.contains(query, ignoreCase = true)
    }

    private fun matchesFilters(row: I): Boolean {
        val document = filtersDocument ?: return true
        for ((position, choices) in document.selectedFilterChoices) {
            val filter = document.availableFilters.getOrNull(position) ?: continue
            if (choices.isEmpty()) continue
            val names = choices.mapNotNull { filter.choicesName.getOrNull(it) }
            val value = row.rawData?.get(filter.key)
            val values = (if (value is Collection<*>) value else listOf(value)).map { it?.toString() }
            if (names.none { it in values }) return false
        }
        return true
    }
}
