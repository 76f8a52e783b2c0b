package o

import core.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class ResponseFlowLoader(private val client: ApiClient, private val cacheKey: String) {
    // Emits the first cached response for cacheKey, parsed as a list of maps (or null if none).
    suspend fun FlowCollector<List<Map<String, Any?>>?>.emitCachedResponse(e: Throwable) {
        val event: PrireRoEvent? = client.prireRoEvent
        val appEidPid = if (event != null) event.appEIDPID else ""
        // The anonymous subclass keeps the full generic type at runtime, so Jackson builds maps
        // rather than erasing to raw objects.
        val tr = object : TypeReference<List<Map<String, Any?>>>() {}
        val flow: Flow<DBCachedResponse?> = client.database.dao()
            .getResponseFlow(cacheKey, 0, appEidPid)
            .distinctUntilChanged()
        val json = CachedResponseJsonFlow(flow)
        // Moves the database query and JSON parsing onto client.dispatcher without changing the
        // caller's context.
        val parsed = ParsedJsonFlow(json, tr).flowOn(client.dispatcher)
        // Suspends until a row carrying JSON arrives; null is emitted only if the flow completes
        // first.
        emit(parsed.firstOrNull())
    }
}
