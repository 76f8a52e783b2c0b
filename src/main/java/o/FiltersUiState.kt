package o

import shared.FilterSelection

/** What the remote filters screen shows: a spinner, or each filter's choices and those selected. */
data class FiltersUiState(
    val loading: Boolean,
    val choices: Map<String, List<String>>,
    val selected: Map<String, List<String>>,
    val expandAll: Boolean,
) {
    companion object {
        fun loading() = FiltersUiState(true, emptyMap(), emptyMap(), false)

        fun loaded(choices: Map<String, List<String>>, selection: FilterSelection) =
            FiltersUiState(false, choices, selection.selectedFilters.value, true)
    }
}
