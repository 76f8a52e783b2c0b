/*
 * Loads a block list by sending a POST to the url, then picks what to emit from the result. If the
 * flag is set and a reply arrives, the collector gets a live stream of the stored response for
 * this url, header hash and event id, parsed again on each distinct change. If a reply arrives
 * without the flag, that reply is parsed and emitted. If no reply arrives, any stored response is
 * emitted once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.ApiClient
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class CachedBlockListLoader(
    private val flag: Boolean,
    private val api: ApiClient,
    private val url: String,
    private val headers: Map<Any, Any>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
    private val params: Map<Any, Any>
) {
    suspend fun load(collector: FlowCollector<Any>) {
        // Any request failure or non-String result becomes null; without the flag a POST result is
        // emitted itself.
        val json = kotlin.runCatching {
            api.request(
                "POST",
                url,
                headers,
                params,
                flag
            ) as String?
        }.getOrNull()
        // The POST reply only decides this branch and is not emitted; emitAll keeps load suspended
        // while the stored-response flow keeps emitting.
        if (flag && json != null) {
            collector.emitAll(
                api.database.dao()
                    .getResponseFlow(
                        url,
                        headers.hashCode(),
                        api.event?.appEIDPID ?: ""
                    )
                    .distinctUntilChanged()
                    .let {
                        // This branch parses with its own anonymous type reference, not the
                        // typeReference passed to the constructor.
                        BlockListFlow(
                            ResponseJsonFlow(
                                it
                            ),
                            object : TypeReference<List<BlockInfo<*, *>>>() {}
                        )
                    }
                    .flowOn(api.dispatcher)
            )
        } else if (json != null) {
            // cachedPart is applied to the raw reply before it is parsed.
            collector.emit(ApiClient.objectMapper().readValue(EventRepository.cachedPart("POST", json), typeReference))
        } else {
            // Otherwise emit the stored response once, if there is one
            api
                .database
                .dao()
                .getResponse(
                    url,
                    headers.hashCode(),
                    api.event?.appEIDPID ?: ""
                )?.apply {
                    collector.emit(
                        ApiClient.objectMapper().readValue(
                            responseJson,
                            typeReference
                        )
                    )
                }
        }
    }
}
