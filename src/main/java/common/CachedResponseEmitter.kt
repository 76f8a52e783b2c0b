package common

import core.ApiClient
import core.EventRepository
import o.ParticipantListFlowWrapper
import o.ParticipantListTypeTokenAlt

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

suspend fun kotlinx.coroutines.flow.FlowCollector<Any?>.emitCachedResponse(
    api: ApiClient,
    authenticated: Boolean,
    url: String,
    body: Map<*, *>,
    headers: Map<*, *>,
    reference: com.fasterxml.jackson.core.type.TypeReference<*>
) {
    // Request errors become null, so the stored response is still tried.
    val remoteResponse = runCatching { api.request("POST", url, body, headers, authenticated) }.getOrNull()

    // With the flag set and a successful request, keep streaming the stored response; without it
    // emit the answer itself; after a failed request emit the stored response once, if there is one.
    if (authenticated && remoteResponse != null) {
        val appEIDPID = api.event?.appEIDPID ?: ""
        val listTypeToken = ParticipantListTypeTokenAlt()
        // Repeated identical JSON strings are skipped, and the upstream runs on api.context.
        emitAll(
            ParticipantListFlowWrapper(
                ResponseJsonFlow(
                    api.database.dao().getResponseFlow(url, body.hashCode(), appEIDPID)
                        .distinctUntilChanged()
                ),
                listTypeToken
            ).flowOn(api.context)
        )
    } else {
        if (remoteResponse != null) {
            emit(ApiClient.objectMapper.readValue(EventRepository.cachedPart("POST", remoteResponse), reference))
            return
        }
        val appEIDPID = api.event?.appEIDPID ?: ""
        // The lookup key is url, body hash and event ID; nothing is emitted if no row matches.
        api.database.dao().getResponse(url, body.hashCode(), appEIDPID)?.let {
            emit(ApiClient.objectMapper.readValue(it.responseJson, reference))
        }
    }
}
