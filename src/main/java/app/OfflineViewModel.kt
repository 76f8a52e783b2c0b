/*
 * Holds the offline home screen's Compose state. On creation it reads the repository's event once,
 * puts tab-bar footer rows ahead of visible item rows, and publishes them with the event's offline
 * banner. reload() sets the refreshing flag around a connectivity refresh, and the nested Factory
 * builds the model from ServiceLocator.
 */
package app

import android.os.Bundle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import common.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import common.ConnectivityMonitor
import core.EventRepository
import o.MenuRowParser
import o.OfflineHomeState
class OfflineViewModel(
    private val repository: EventRepository,
    private val offlineDataRepository: OfflineDataSource,
    private val connectionStateProvider: ConnectivityMonitor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val uiState: MutableState<OfflineHomeState> =
        mutableStateOf(OfflineHomeState(false, "", emptyList()))

    init {
        viewModelScope.launch {
            // If the event was never set, the coroutine stops here and uiState keeps its empty
            // initial value.
            val event = repository.documentOrNull ?: return@launch

            // Only ItemRow entries that the offline source reports as visible are kept; a null
            // parse result becomes an empty list.
            val rows = MenuRowParser.parseRows(repository)
                ?.filterIsInstance<ItemRow>()
                ?.filter { row -> offlineDataRepository.isVisible(row) }
                ?: emptyList()

            // Footer data that is not a list of maps, and rows that fail to parse, are dropped
            // rather than causing an error.
            val footerRows = repository.documentOrNull?.let { document ->
                document.bottomBarItems.let { items ->
                    (items as? List<Map<String, Any?>>)?.mapNotNull { MenuRowParser.parseRow(it) } ?: emptyList()
                }
            }
            val tabBarRows = footerRows?.filterIsInstance<TabBarItemRow>() ?: emptyList()

            // Tab-bar rows come first, so 2 tab items and 3 item rows give a 5-element list that
            // starts with the tabs.
            uiState.value = uiState.value.copy(bannerUrl = event.offlineBannerUrl, navigationElements = tabBarRows + rows)
        }
    }

    fun reload() {
        uiState.value = uiState.value.copy(refreshing = true)
        viewModelScope.launch {
            connectionStateProvider.refresh()
            // The refreshing flag stays true for a fixed two seconds after refresh() returns.
            delay(2000L)
            uiState.value = uiState.value.copy(refreshing = false)
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * key and modelClass are ignored; an OfflineViewModel is always returned, unchecked-cast
         * to T.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return OfflineViewModel(ServiceLocator.documentRepository(), ServiceLocator.offlineDataSource(),
                    ServiceLocator.connectionStateProvider(), handle) as T
        }
    }
}

// The document is a lateinit property; this yields null until it has been set.
private val EventRepository.documentOrNull: PrireRoEvent?
    get() = try {
        event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
