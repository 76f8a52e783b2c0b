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
import androidx.lifecycle.ViewModel as MaterialCalendarCalendarSelector
import androidx.compose.runtime.MutableState as ba
import androidx.savedstate.SavedStateRegistryOwner as onMediaRecorderError
import androidx.lifecycle.SavedStateHandle as performPanelIdentifierAction
import androidx.lifecycle.AbstractSavedStateViewModelFactory as releaseOutputBuffer
import common.ConnectivityMonitor as ConnectionStateProvider
import core.EventRepository as DocumentRepository
import o.MenuRowParser as RowFactory
import o.OfflineHomeState as UiState

class OfflineViewModel(
    private val repository: DocumentRepository,
    private val offlineDataRepository: OfflineDataSource,
    private val connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: performPanelIdentifierAction
) : MaterialCalendarCalendarSelector() {

    val uiState: ba<UiState> =
        mutableStateOf(UiState(false, "", emptyList()))

    init {
        viewModelScope.launch {
            // Without a document the state keeps its initial value: not loading, empty URL, no
            // items.
            val event = repository.documentOrNull ?: return@launch

            // Only visible ItemRow entries are kept; a null row list becomes an empty list.
            val rows = RowFactory.parseRows(repository)
                ?.filterIsInstance<ItemRow>()
                ?.filter { row -> offlineDataRepository.isVisible(row) }
                ?: emptyList()

            // Entries that rowFrom cannot map are dropped; no document or no "items" key yields no
            // footer rows.
            val footerRows = repository.documentOrNull?.let { document ->
                document.bottomBarItems.let { items ->
                    (items as? List<Map<String, Any?>>)?.mapNotNull { RowFactory.parseRow(it) } ?: emptyList()
                }
            }
            val tabBarRows = footerRows?.filterIsInstance<TabBarItemRow>() ?: emptyList()

            // Tab bar rows are placed before the item rows.
            uiState.value = uiState.value.copy(bannerUrl = event.offlineBannerUrl, navigationElements = tabBarRows + rows)
        }
    }

    fun reload() {
        uiState.value = uiState.value.copy(refreshing = true)
        viewModelScope.launch {
            connectionStateProvider.refresh()
            // The loading flag stays on for two seconds after refresh returns.
            delay(2000L)
            uiState.value = uiState.value.copy(refreshing = false)
        }
    }

    class Factory(
        owner: onMediaRecorderError,
        defaultArgs: Bundle?
    ) : releaseOutputBuffer(owner, defaultArgs) {

        /**
         * key and modelClass are ignored; an OfflineViewModel is always returned, cast to T.
         */
        override fun <T : MaterialCalendarCalendarSelector> create(key: String, modelClass: Class<T>, handle: performPanelIdentifierAction): T {
            return OfflineViewModel(ServiceLocator.documentRepository(), ServiceLocator.offlineDataSource(),
                    ServiceLocator.connectionStateProvider(), handle) as T
        }
    }
}

// The document is a lateinit property; this yields null until it has been set.
private val DocumentRepository.documentOrNull: PrireRoEvent?
    get() = try {
        event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
