package shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The options chosen per filter key on a remote filters screen. */
class FilterSelection(selected: Map<String, List<String>>) {
    val selectedFilters = MutableStateFlow(selected)
}

/**
 * The filter selections of every paged list, by the list's filter key (its nav doc's id). The
 * filters screen stores into it and the list screen reads from it.
 */
object RemoteFilterSelections {
    val filterSelections = MutableStateFlow<Map<String, FilterSelection>>(emptyMap())

    fun selectionFor(key: String): FilterSelection =
        filterSelections.value[key] ?: FilterSelection(emptyMap()).also { selection ->
            filterSelections.update { it + (key to selection) }
        }

    fun clearFilter(key: String) {
        filterSelections.update { it - key }
    }
}
