/*
 * Sends one POST request and emits the result as a list of maps, choosing a live cache stream, the
 * fresh response, or a single cached row. The request always runs first. Cache rows are looked up
 * by url, the params hash code and the event's appEIDPID.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class ResponseLoader(
    private val observeCache: Boolean,
    private val repository: ResponseRepository,
    private val url: String,
    private val params: Map<String, Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>,
    private val headers: Map<String, Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Any exception from the request becomes null, so a failure falls through to the single
        // cache read at the end.
        val response = runCatching {
            repository.sendRequest(
                "POST",
                url,
                params,
                headers,
                observeCache
            )
        }.getOrNull()

        // emitAll suspends for as long as the database flow keeps emitting. distinctUntilChanged
        // drops repeated rows, and flowOn moves the reading and decoding onto the IO context.
        // Decoding here uses a new MapListTypeRef rather than the reference field.
        if (observeCache && response != null) {
            collector.emitAll(
                repository.database.dao().getResponseFlow(
                    url,
                    params.hashCode(),
                    repository.event?.appEIDPID ?: ""
                )
                    .distinctUntilChanged()
                    .let { ResponseJsonFlow(it) }
                    .let { DecodedResponseFlow(it, MapListTypeRef()) }
                    .flowOn(repository.ioContext)
            )
            return
        }

        // Without caching, emit the response itself
        if (response != null) {
            val answer: List<Map<String, Any?>> =
                ResponseRepository.objectMapper().readValue(EventRepository.cachedPart("POST", response), reference)
            collector.emit(answer)
            return
        }

        // Otherwise emit the cached response once, if there is one
        repository.database.dao()
            .getResponse(
                url,
                params.hashCode(),
                repository.event?.appEIDPID ?: ""
            )?.let {
                // When no row exists nothing is emitted, so the collector can finish without any
                // value.
                val value: List<Map<String, Any?>> =
                    ResponseRepository.objectMapper().readValue(it.responseJson, reference)
                collector.emit(value)
            }
    }
}
