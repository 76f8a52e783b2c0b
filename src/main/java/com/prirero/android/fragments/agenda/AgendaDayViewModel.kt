/*
 * Builds the paged stream of agenda rows for one day and keeps it alive for the lifetime of the
 * ViewModel. Factory captures the provider, the first-page map and the offline flag, and hands
 * them to the ViewModel. Each time paging is refreshed, the Pager asks its factory lambda for a
 * new SessionsPagingSource built from those same three values.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(
        val agendaProvider: AgendaProvider,
        val firstPage: Map<String, Any>,
        val isInOfflineMode: Boolean
) : ViewModel() {

    /**
     * Works only when "limit" holds an Int; if the key is missing or holds another type, the size
     * is 50. For example, a limit of 20 gives a prefetch distance of 20 / 4 = 5.
     */
    val pageSize: Int = (firstPage["limit"] as? Int)?.toInt() ?: 50

    /**
     * cachedIn(viewModelScope) lets new collectors, such as a recreated view, reuse the pages
     * already loaded instead of starting over.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
            config = PagingConfig(
                    pageSize = pageSize,
                    prefetchDistance = pageSize / 4,
                    enablePlaceholders = false,
                    initialLoadSize = pageSize
            ),
            pagingSourceFactory = {
                SessionsPagingSource(
                        agendaProvider,
                        this.firstPage,
                        isInOfflineMode
                )
            }
    ).flow.cachedIn(viewModelScope)

    class Factory(
            private val agendaProvider: AgendaProvider,
            private val firstPage: Map<String, Any>,
            private val isInOfflineMode: Boolean
    ) : ViewModelProvider.Factory {

        // Ignores modelClass and always builds an AgendaDayViewModel from the captured arguments.
        override fun <T : ViewModel> create(modelClass: Class<T>) = AgendaDayViewModel(agendaProvider, firstPage, isInOfflineMode) as T
    }

}
