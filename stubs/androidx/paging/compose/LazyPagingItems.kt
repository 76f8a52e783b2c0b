// Stand-in for androidx.paging:paging-compose (LazyPagingItems, collectAsLazyPagingItems), which
// Maven Central does not serve: presents a Flow<PagingData> to composables through paging-common's
// PagingDataPresenter, as compose state.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** The loaded items of a paged flow; reading one tells paging which position is shown. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    private var items: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    private val notLoading = LoadState.NotLoading(false)

    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(LoadState.Loading, notLoading, notLoading, LoadStates(LoadState.Loading, notLoading, notLoading))
    )
        private set

    val itemCount: Int get() = items.size

    operator fun get(index: Int): T? {
        presenter[index]
        return items[index]
    }

    /**
     * Only refresh is offered; paging-compose's LazyPagingItems also has retry, peek and
     * itemSnapshotList.
     */
    fun refresh() = presenter.refresh()

    internal suspend fun collectPages() = flow.collectLatest { presenter.collectFrom(it) }

    internal suspend fun collectLoadStates() {
        presenter.loadStateFlow.collect { if (it != null) loadState = it }
    }
}

/**
 * Takes no coroutine context, unlike paging-compose's collectAsLazyPagingItems, which accepts one
 * to collect in.
 */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPages() }
    LaunchedEffect(items) { items.collectLoadStates() }
    return items
}
