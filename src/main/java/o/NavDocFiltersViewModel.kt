/*
 * Loads the filter options described by a nav doc and exposes them as UI state. The init coroutine
 * reads the filter list and asks the filters controller to load it. It seeds filters from any
 * stored selection for remotePath and emits a loaded state. The state stays loading if the list or
 * the loaded result is missing.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import shared.FilterSelection
class NavDocFiltersViewModel(
    private val doc: NavDoc,
    val filtersController: FiltersController = DefaultFiltersController.get()
) : BaseViewModel() {

    var isReady = false
    var hasChanges = false

    /**
     * Empty when remoteDsFilters is null or its path entry is not a String.
     */
    private val localPath: String = (doc.remoteDsFilters?.get("path") as? String).orEmpty()
    val remotePath: String = doc.remoteDs?.sourceUrl.orEmpty()

    val _state: MutableStateFlow<FiltersUiState> = MutableStateFlow(FiltersUiState.loading())
    val state: StateFlow<FiltersUiState> = _state.asStateFlow()

    var filters: MutableMap<String, List<String>> = mutableMapOf()

    init {
        viewModelScope.launch {
            val filterList = doc.remoteDsFilters?.get("filters") as? List<*> ?: return@launch
            _state.emit(FiltersUiState.loading())
            val loaded = filtersController.loadFilters(localPath, filterList)
            // Start from the selection already stored for the remote data source, if any.
            val selection = filtersController.filterSelections.value[remotePath] ?: FilterSelection(emptyMap())
            filters = selection.selectedFilters.value.toMutableMap()
            if (loaded != null) {
                // Gets its own copy, so later edits to filters do not change the emitted
                // selection.
                _state.emit(FiltersUiState.loaded(loaded, FilterSelection(filters.toMutableMap())))
            }
        }
    }

    /**
     * Always builds the view model with the default controller.
     */
    class Factory(private val doc: NavDoc) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(c: Class<T>): T {
            return NavDocFiltersViewModel(doc) as T
        }
    }

}
