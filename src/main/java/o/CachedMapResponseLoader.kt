/*
 * Loads the result of one POST endpoint as Map<String, Any?> values for a FlowCollector, and picks
 * one of three paths based on how the network call turned out. When caching is on and the request
 * succeeds, the collector is handed a live database flow. That flow is keyed by path, parameter
 * hash and the event's appEIDPID, and its rows pass through ResponseJsonFlow and then
 * JsonParsingFlow. A failed request falls back to a single stored row, and an uncached success is
 * parsed directly.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class CachedMapResponseLoader(
    private val cached: Boolean,
    private val api: ApiClient,
    private val path: String,
    private val params: Map<String, Any?>,
    private val reference: TypeReference<Map<String, Any?>>,
    private val body: Map<String, Any>?
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A failure of any type becomes null and sends control to the one-shot cache read below;
        // without caching a successful answer is emitted itself.
        val networkResponseOrException: String? = try {
            api.request("POST", path, params, body, cached)
        } catch (e: Throwable) {
            null
        }
        if (cached && networkResponseOrException != null) {
            // Only this branch keeps emitting as the stored row changes, running the query and
            // parsing on api.dispatcher, and it parses with a new CachedMapTypeReference instead
            // of reference.
            val cachedResponse = appEidPid()
                .let { appId -> api.database.dao().getResponseFlow(path, params.hashCode(), appId) }
                .distinctUntilChanged()
                .let { cachedResponse -> ResponseJsonFlow(cachedResponse) }
                .let { cachedResponse -> JsonParsingFlow(cachedResponse, CachedMapTypeReference()) }
                .flowOn(api.dispatcher)
            collector.emitAll(cachedResponse)
        } else if (networkResponseOrException != null) {
            val answer: Map<String, Any?> = ApiClient
                .objectMapper
                .readValue(EventRepository.cachedPart("POST", networkResponseOrException), reference)
            collector.emit(answer)
        } else {
            // When no row is stored, return completes invoke without emitting any value.
            val dbCachedResponse = appEidPid()
                .let { appId ->
                    api.database.dao().getResponse(
                        path,
                        params.hashCode(),
                        appId
                    )
                } ?: return
            val cachedResponse: Map<String, Any?> = ApiClient
                .objectMapper
                .readValue(dbCachedResponse.responseJson, reference)
            collector.emit(cachedResponse)
        }
    }

    // Empty while no event has been set on the client yet
    private fun appEidPid() = try {
        api.event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }.let { event -> if (event != null) event.appEIDPID else "" }
}
