package o

import com.prirero.android.models.navdoc.MessageNavDoc
import core.ApiClient
import core.EventRepository
import o.ResponseJsonFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Posts the request, then follows the cached response when caching is on and the request
 * succeeded, emits the answer itself when caching is off, or emits the stored cached response once
 * when the request failed.
 */
suspend fun kotlinx.coroutines.flow.FlowCollector<MessageNavDoc.ConversationDetails>.ConversationFetchFlow(
    useCache: Boolean,
    client: ApiClient,
    path: String,
    body: Map<String, Any?>,
    headers: Map<String, String>,
    typeSpecializer: com.fasterxml.jackson.core.type.TypeReference<MessageNavDoc.ConversationDetails>,
) {
    // A failed request becomes null instead of throwing, which sends control to the
    // stored-response branch.
    val response = runCatching {
        client.request("POST", path, body, headers, useCache)
    }.getOrNull()
    val eventId = if (client.event != null) client.event.appEIDPID else ""
    // Only a successful cached request follows database updates; distinctUntilChanged drops
    // repeated identical rows.
    if (useCache && response != null) {
        val flow = DecodedConversationFlow(
            ResponseJsonFlow(
                client.database.dao()
                    .getResponseFlow(path, body.hashCode(), eventId)
                    .distinctUntilChanged()
            ),
            ConversationDetailsTypeRefD()
        ).flowOn(client.context)
        emitAll(flow)
    } else {
        if (response != null) {
            emit(ApiClient.objectMapper().readValue(EventRepository.cachedPart("POST", response), typeSpecializer))
            return
        }
        // With no stored response, the function returns without emitting anything.
        val cached = client.database.dao().getResponse(path, body.hashCode(), eventId) ?: return
        val decoded = ApiClient.objectMapper()
            .readValue(cached.responseJson, typeSpecializer)
        emit(decoded)
    }
}
