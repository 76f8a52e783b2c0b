package com.prirero.android.fragments

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * A list nav screen with search and local filters: holds the filters document and the filters
 * menu item, opens FilterFragment on it, and takes back the checked choices that FilterFragment
 * saves under this class's name.
 */
abstract class FilterableNavFragment<ND : DecoratedNavDoc, V> : NavFragment<ND, V>() {

    @JvmField
    var filtersDocument: FiltersDocument? = null

    @JvmField
    var filtersMenuItem: MenuItem? = null

    protected abstract fun getRecyclerView(): RecyclerView

    /** Search shows only for a searchable doc. */
    fun shouldDisplaySearch(): Boolean = navDoc.isSearchable

    /** The filters menu shows only when the filters document offers a filter. */
    fun shouldAddFilterMenu(): Boolean = !filtersDocument?.availableFilters.isNullOrEmpty()

    fun addFiltersMenu(item: MenuItem?) {
        filtersMenuItem = item
        item ?: return
        if (!shouldAddFilterMenu()) {
            item.isVisible = false
            return
        }
        val filtersApplied = filtersDocument!!.selectedFilterChoices.values.any { it.isNotEmpty() }
        item.setIcon(if (filtersApplied) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected)
        Themer.applyMenuItemIcon(item)
        item.setOnMenuItemClickListener {
            NavHostFragment.findNavController(this).navigate(
                R.id.to_fragment_filter,
                FilterFragment.filterArgs(navDoc.id, filtersDocument)
            )
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // FilterFragment hands the document back to this entry when it pops.
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
            ?.remove<FiltersDocument>(FilterableNavFragment::class.java.name)
            ?.let { filtersDocument = it }
    }

    /**
     * Builds each filter's choices from the rows' values under the filter's key. A first batch
     * (fromMemoryCache) starts the choices afresh; later batches add the values they bring.
     */
    fun loadAndBuildFiltersChoices(fromMemoryCache: Boolean, rows: List<BaseRowInfo>?) {
        val filters = filtersDocument?.availableFilters ?: return
        for (filter in filters) {
            val choices = filter.choicesName
            if (fromMemoryCache) choices.clear()
            for (row in rows.orEmpty()) {
                val value = row.rawData?.get(filter.key) ?: continue
                val values = if (value is Collection<*>) value else listOf(value)
                for (v in values) {
                    val name = v?.toString() ?: continue
                    if (!choices.contains(name)) choices.add(name)
                }
            }
        }
    }
}
