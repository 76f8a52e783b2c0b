/*
 * Drives a leads screen with two paged lists (the user's own leads and everyone else's), a text
 * search, multi-selection and deletion. Mutable UI state lives in _screenState, and screenState
 * combines it with the repository's lead counts and the selected IDs, so totals and isSelected
 * flags stay current. One flow of selected IDs feeds both myLeadsPager and the search results, so
 * a single toggle updates both views. Deleting, opening and scanning leads go through the
 * app-script executor by endpoint path. One-off UI events queue in the state until onEventConsumed
 * removes them by id.
 */
package com.prirero.android.leads

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import common.ServiceLocator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.BaseNavViewModel
import common.ErrorReporter
import o.InAppNotificationHelper
import o.hasBrandingBackgroundColor
import common.TrHelper
class LeadsListViewModel(
    private val trHelper: TrHelper = ServiceLocator.getTranslationHelper(),
    private val leadsRepository: LeadsRepository = o.getLeadsRepository(),
    private val inAppNotificationHelper: InAppNotificationHelper = o.getInAppNotificationHelper(),
    savedStateHandle: SavedStateHandle,
) : BaseNavViewModel<NavDoc>(savedStateHandle) {

    /**
     * Base state. The title is translated once at construction, and shouldShowUserInitials depends
     * on whether the metadata has a branding background colour. The screen is meant to read
     * screenState, which adds totals and selection on top of this.
     */
    val _screenState = MutableStateFlow(
        LeadsListUiState(
            title = trHelper.translate("leads.title"),
            shouldShowUserInitials = o.getMetadataSource().hasBrandingBackgroundColor(),
        )
    )

    /**
     * Pages hold 50 items, and the factory builds a fresh LeadsPagingSource on each invalidation.
     * A load error shows the generic translated message. cachedIn runs before the map, so the
     * cache holds unmapped items and each collector casts them to OtherLead.
     */
    val otherLeadsPager: Flow<PagingData<Lead.OtherLead>> =
        Pager(config = PagingConfig(pageSize = 50),
            pagingSourceFactory = {
                LeadsPagingSource(
                    LeadsRepositoryImpl.LeadsType.Others,
                    onError = {
                        inAppNotificationHelper.showError(trHelper.translate(KEY_GENERIC_ERROR))
                    })
            }).flow.cachedIn(viewModelScope).map { pagingData ->
            pagingData.map { lead -> lead as Lead.OtherLead }
        }

    /**
     * Holds the IDs of selected leads. onLeadSelected keeps them free of duplicates by adding or
     * removing each ID.
     */
    private val _selectedItemsFlow = MutableStateFlow(emptyList<String>())

    val selectedItemsFlow = _selectedItemsFlow.asStateFlow()

    /**
     * Cached separately so that combining with the selection re-maps data already loaded instead
     * of reloading pages.
     */
    private val _myLeadsPager = Pager(config = PagingConfig(pageSize = 50),
        pagingSourceFactory = {
            LeadsPagingSource(
                LeadsRepositoryImpl.LeadsType.Mine,
                onError = {
                    inAppNotificationHelper.showError(trHelper.translate(KEY_GENERIC_ERROR))
                })
        }).flow.cachedIn(viewModelScope)


    /**
     * Each selection change re-emits the cached data with isSelected set from the ID list. For
     * example, selecting "a" re-emits the page with lead "a" marked true and all others false.
     */
    val myLeadsPager: Flow<PagingData<Lead.MyLead>> =
        _myLeadsPager.combine(selectedItemsFlow) { myPagingData, selectedItems ->
            myPagingData.map { lead ->
                (lead as Lead.MyLead).copy(isSelected = selectedItems.contains(lead.id))
            }
        }


    /**
     * Started eagerly so a value exists at once. Until the first combine runs, that value carries
     * only the title. Search results get the same isSelected marking as the pager, and the totals
     * come from count.mine and count.others.
     */
    val screenState = combine(
        _screenState, leadsRepository.leadsCountFlow, selectedItemsFlow
    ) { state, count, selectedItems ->
            val updatedSearchResults = state.searchResults.map { lead ->
                if (lead is Lead.MyLead) {
                    lead.copy(isSelected = selectedItems.contains(lead.id))
                } else lead
            }
            state.copy(
                myLeadsTotal = count.mine,
                otherLeadsTotal = count.others,
                searchResults = updatedSearchResults,
            )
        }.stateIn(
            viewModelScope, SharingStarted.Eagerly, LeadsListUiState(
                title = trHelper.translate("leads.title"),
            )
        )

    /**
     * Only the event with a matching id is dropped, and the rest stay queued.
     */
    fun onEventConsumed(id: String) {
        _screenState.update {
            it.copy(events = it.events.filter { event -> event.id != id })
        }
    }

    /**
     * refreshing is set and cleared within one synchronous call. Only a launched search clears it
     * later. If a search is active, it is re-run with its stored term. A RefreshLeads event is
     * queued for the UI to act on.
     */
    fun onRefresh() {
        _screenState.update {
            it.copy(refreshing = true)
        }
        if (_screenState.value.isInSearchMode) {
            _screenState.value.searchTerm?.let {
                onSearch(it)
            }
        }
        _screenState.update {
            val updatedEvents = it.events.toMutableList()
            updatedEvents.add(LeadsListEvent.RefreshLeads())
            it.copy(events = updatedEvents)
        }
        _screenState.update { it.copy(refreshing = false) }
    }

    fun onSearch(searchTerm: String) {
        val trimmedSearchTerm = searchTerm.trim()
        // Terms shorter than two characters after trimming leave the state untouched. For example,
        // " a " trims to "a" and returns.
        if (trimmedSearchTerm.length < 2) return

        // The term is stored before searching so that searchLeads can tell which result is still
        // current.
        _screenState.update {
            it.copy(loading = true, searchTerm = trimmedSearchTerm)
        }

        searchLeads(trimmedSearchTerm)
    }

    /** The search field's text as typed: a blank one clears the search, any other searches. */
    fun onSearchQueryChanged(query: String) {
        if (query.isBlank()) onClearSearch() else onSearch(query)
    }

    /**
     * Clearing searchTerm also makes any pending search result fail the guard in searchLeads, so
     * it is discarded.
     */
    fun onClearSearch() {
        _screenState.update {
            it.copy(loading = false, isInSearchMode = false, searchTerm = null, searchResults = emptyList())
        }
    }

    /**
     * Each call launches its own coroutine and nothing cancels earlier ones; a result is applied
     * only while its term is still the current search term.
     */
    private fun searchLeads(searchString: String) {
        viewModelScope.launch {
            val searchResults = leadsRepository.searchLeads(searchString, onError = {
                inAppNotificationHelper.showError(trHelper.translate(KEY_GENERIC_ERROR))
            })
            _screenState.update {
                // For example, typing "ab" and then "abc" leaves the term as "abc", so a late
                // result for "ab" is ignored.
                if (it.searchTerm != searchString) return@update it
                // showDeleteBlock is true when at least one result has scannedBy equal to "me".
                it.copy(
                    refreshing = false,
                    loading = false,
                    isInSearchMode = true,
                    searchResults = searchResults,
                    showDeleteBlock = searchResults.any { result -> result.scannedBy == "me" }
                )
            }
        }
    }

    /**
     * Reads the selection at call time and does nothing when it is empty.
     */
    fun onDeleteLeads() {
        val selectedItemsIds = _selectedItemsFlow.value
        if (selectedItemsIds.isEmpty()) return
        _screenState.update {
            it.copy(loading = true)
        }
        val appScriptInfo = AppScriptInfo(
            path = DELETE_LIST_ENDPOINT, params = mapOf("ids" to selectedItemsIds)
        )

        // On success, the loading flag and the selection are cleared. On error, the exception is
        // reported and a message is shown, but the selection is kept.
        o.getAppScriptsExecutor().executeAppScript(
            appScriptInfo,
            successCallback = {
                _screenState.update {
                    it.copy(loading = false)
                }
                _selectedItemsFlow.update {
                    emptyList()
                }
            }, errorCallback = { exception ->
                ErrorReporter.report(exception)
                inAppNotificationHelper.showError(trHelper.translate(KEY_GENERIC_ERROR))
                _screenState.update {
                    it.copy(loading = false)
                }
            })
    }

    /**
     * Switching pages clears the selection, turns off selection mode and queues DismissSearch. It
     * then resets all search state.
     */
    fun onPageChanged() {
        _selectedItemsFlow.update {
            emptyList()
        }
        _screenState.update {
            val updatedEvents = it.events.toMutableList()
            updatedEvents.add(LeadsListEvent.DismissSearch())
            it.copy(isSelectionEnabled = false, events = updatedEvents)
        }
        onClearSearch()
    }

    /**
     * Turning selection mode either on or off empties the selection.
     */
    fun onToggleSelection() {
        _selectedItemsFlow.update {
            emptyList()
        }
        _screenState.update {
            it.copy(isSelectionEnabled = !it.isSelectionEnabled)
        }
    }

    /**
     * Builds a new list instead of changing the old one, so the StateFlow sees a different value
     * and emits it.
     */
    fun onLeadSelected(id: String) {
        _selectedItemsFlow.update {
            it.toMutableList().apply {
                if (contains(id)) remove(id)
                else add(id)
            }
        }
    }

    /**
     * Runs without callbacks, so any result or failure is handled by the executor.
     */
    fun onLeadClicked(id: String) {
        val appScriptInfo = AppScriptInfo(
            path = OPEN_DOCUMENT_ENDPOINT, params = mapOf("id" to id)
        )
        o.getAppScriptsExecutor().executeAppScript(appScriptInfo)
    }

    fun onScanLeadClicked() {
        val appScriptInfo = AppScriptInfo(
            path = SCAN_LEAD_ENDPOINT
        )
        o.getAppScriptsExecutor().executeAppScript(appScriptInfo)
    }


    /**
     * Only the saved-state handle is passed in, and the other dependencies use their constructor
     * defaults.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST") return LeadsListViewModel(savedStateHandle = handle) as T
        }
    }

    companion object {

        /**
         * The first key is a translation key. The other three are app-script paths passed to the
         * executor.
         */
        private const val KEY_GENERIC_ERROR = "leads.generic_error"

        private const val DELETE_LIST_ENDPOINT = "leads/delete-leads"

        private const val OPEN_DOCUMENT_ENDPOINT = "actions/open-document"

        private const val SCAN_LEAD_ENDPOINT = "leads/scan-lead"
    }
}
