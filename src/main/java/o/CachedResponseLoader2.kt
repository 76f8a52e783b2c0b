/*
 * Does a one-shot lookup of a cached block list by key and event id, keeping only rows that carry
 * JSON, decoding them, and emitting just the first result.
 */
package o

import core.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class CachedResponseLoader2(repository1: ApiClient, val key: String) :
    suspend (FlowCollector<List<BlockInfo<*, *>>?>, Throwable) -> Unit {
    val repository: ApiClient = repository1

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, e: Throwable): Unit {
        // create Flow, decode it, emit only first value.
        // the event is set late; until then an empty id is used
        val code: String = try {
            repository.event.appEIDPID
        } catch (notSet: UninitializedPropertyAccessException) {
            ""
        }
        // distinctUntilChanged skips a row equal to the previous one, so identical repeated
        // database emissions are not decoded twice.
        val flow: Flow<DBCachedResponse?> = repository.database.dao().getResponseFlow(key, 0, code)
            .distinctUntilChanged()
        var flow1: Flow<List<BlockInfo<*, *>>> =
            JsonDecodingFlow(ResponseJsonFlow(flow), object : TypeReference<List<BlockInfo<*, *>>>() {})
        // flowOn moves the query and decoding upstream onto repository.context, while the emit
        // below stays in the caller's context.
        var flow2: Flow<List<BlockInfo<*, *>>> = flow1.flowOn(repository.context)
        // firstOrNull cancels upstream after the first list, or gives null if the source completes
        // without any row carrying JSON.
        val first: List<BlockInfo<*, *>>? = flow2.firstOrNull()
        collector.emit(first)
    }
}
