package o

import kotlinx.coroutines.flow.MutableStateFlow
import shared.FilterSelection
import shared.RemoteFilterSelections

/**
 * The remote filters of the paged lists: the selections stored per remote data source path, and
 * the choices a list's remote_ds_filters offer.
 */
interface FiltersController {
    val filterSelections: MutableStateFlow<Map<String, FilterSelection>>

    fun clearFilter(key: String)

    /**
     * The choices of each filter in [filters] (remote_ds_filters "filters": items with a "key" and
     * its "choices"), by filter key; null when no item gives a key.
     */
    fun loadFilters(path: String, filters: List<*>): Map<String, List<String>>? =
        filters.mapNotNull { item ->
            val filter = item as? Map<*, *> ?: return@mapNotNull null
            val key = filter["key"] as? String ?: return@mapNotNull null
            key to (filter["choices"] as? List<*>).orEmpty().map { it.toString() }
        }.takeIf { it.isNotEmpty() }?.toMap()
}

/** The app's one FiltersController: the selections the paged lists read. */
object DefaultFiltersController {
    fun get(): FiltersController = RemoteFilterSelections
}
