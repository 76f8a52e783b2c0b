package o

import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Provider whose [load] invokes the wrapped provider on the given [dispatcher].
 */
internal class DispatchedProvider<Key: Any, Value: Any> private constructor(
    private val dispatcher: CoroutineDispatcher,
    private val provider: () -> LoadResult<Key, Value>
) : () -> LoadResult<Key, Value>  by provider {
    /**
     * invoke() delegates to the wrapped provider, so the load runs on dispatcher and its result is
     * returned.
     */
    suspend fun load() = withContext(dispatcher) {
        invoke()
    }
}
