package shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.EventFetcher
import common.RemotePagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** The filters applied to a paged list, by filter name. */
data class PaginatedListFilterState(val filters: Map<String, List<String>?> = emptyMap())

/** What the paged list shows: a spinner until the first pages exist, then the pages. */
data class PaginatedListUiState(val isLoading: Boolean = true, val pagingData: PagingData<BaseRowInfo>? = null)

/**
 * Pages a nav doc's remote data source (RemotePagingSource), for the current search query and the
 * filters stored under its remote data source's path; a new query or filter selection starts a new pager.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PaginatedListViewModel(private val navDoc: NavDoc) : ViewModel() {

    private val filterKey: String = navDoc.remoteDs?.sourceUrl.orEmpty()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /** The selection for this list; the filters screen may replace it, so it is looked up each time. */
    val filterSelection: FilterSelection get() = RemoteFilterSelections.selectionFor(filterKey)

    val filterState: StateFlow<PaginatedListFilterState> = RemoteFilterSelections.filterSelections
        .flatMapLatest { (it[filterKey] ?: RemoteFilterSelections.selectionFor(filterKey)).selectedFilters }
        .map { PaginatedListFilterState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PaginatedListFilterState(filterSelection.selectedFilters.value))

    /** Set by a pull to refresh, cleared when the new pages arrive. */
    val refreshingState = MutableStateFlow(false)
    val isRefreshing: Flow<Boolean> = refreshingState

    val invalidateRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEvents: Flow<Unit> = invalidateRequests

    val uiState: StateFlow<PaginatedListUiState> = combine(searchQuery, filterState) { search, filters -> search to filters }
        .flatMapLatest { (search, filters) -> pages(search, filters.filters.mapValues { it.value.orEmpty() }) }
        .cachedIn(viewModelScope)
        .map { PaginatedListUiState(isLoading = false, pagingData = it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PaginatedListUiState())

    private fun pages(search: String, filters: Map<String, List<String>>): Flow<PagingData<BaseRowInfo>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            RemotePagingSource(
                navDoc as RenderableNavDoc,
                EventFetcher(),
                navDoc.remoteDs?.sourceUrl.orEmpty(),
                search,
                filters.filterValues { it.isNotEmpty() },
            )
        }.flow.onEach { refreshingState.value = false }

    class Factory(private val navDoc: NavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PaginatedListViewModel(navDoc) as T
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
