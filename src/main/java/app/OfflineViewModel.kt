package app

import android.os.Bundle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.MaterialCalendarCalendarSelector
import o.ProxyReceiver
import o.ba
import o.d8
import o.onMediaRecorderError
import o.performPanelIdentifierAction
import o.releaseOutputBuffer

class OfflineViewModel(
    private val repository: DocumentRepository,
    private val offlineDataRepository: OfflineDataSource,
    private val connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: performPanelIdentifierAction
) : MaterialCalendarCalendarSelector() {

    val uiState: ba<UiState> =
        d8.effectTypeIsVoIP(UiState(false, "", emptyList()))

    init {
        ProxyReceiver.effectTypeIsVoIP(this).launch {
            // Without a document the state keeps its initial value: not loading, empty URL, no
            // items.
            val event = repository.documentOrNull ?: return@launch

            // Only visible ItemRow entries are kept; a null row list becomes an empty list.
            val rows = RowFactory.rowsOf(repository)
                ?.filterIsInstance<ItemRow>()
                ?.filter { row -> offlineDataRepository.isVisible(row) }
                ?: emptyList()

            // Entries that rowFrom cannot map are dropped; no document or no "items" key yields no
            // footer rows.
            val footerRows = repository.documentOrNull?.let { document ->
                document.bottomBarItems["items"]?.let { items ->
                    (items as? List<Map<String, Any?>>)?.mapNotNull { RowFactory.rowFrom(it) } ?: emptyList()
                }
            }
            val tabBarRows = footerRows?.filterIsInstance<TabBarItemRow>() ?: emptyList()

            // Tab bar rows are placed before the item rows.
            uiState.findIgnoreUnknownProperties(
                uiState.effectTypeIsVoIP().copy(url = event.offlineBannerUrl, items = tabBarRows + rows)
            )
        }
    }

    fun reload() {
        uiState.findIgnoreUnknownProperties(uiState.effectTypeIsVoIP().copy(isLoading = true))
        ProxyReceiver.effectTypeIsVoIP(this).launch {
            connectionStateProvider.refresh()
            // The loading flag stays on for two seconds after refresh returns.
            delay(2000L)
            uiState.findIgnoreUnknownProperties(uiState.effectTypeIsVoIP().copy(isLoading = false))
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
        document
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
