package shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import o.FiltersController

/** The options chosen per filter key on a remote filters screen. */
class FilterSelection(selected: Map<String, List<String>>) {
    val selectedFilters = MutableStateFlow(selected)
}

/**
 * The filter selections of every paged list, by the path of the list's remote data source. The
 * filters screen stores into it and the list screen reads from it.
 */
object RemoteFilterSelections : FiltersController {
    override val filterSelections = MutableStateFlow<Map<String, FilterSelection>>(emptyMap())

    fun selectionFor(key: String): FilterSelection =
        filterSelections.value[key] ?: FilterSelection(emptyMap()).also { selection ->
            filterSelections.update { it + (key to selection) }
        }

    override fun clearFilter(key: String) {
        filterSelections.update { it - key }
    }
}
