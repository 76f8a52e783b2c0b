/*
 * Watches the database for the cached response under the given key and turns its JSON into a map
 * on the client's dispatcher. It then emits only the first map, or null.
 */
package o

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

public suspend fun FlowCollector<Map<String?, Any?>?>.emitFirstResponse(
    client: ApiClient,
    key: String?,
) {
    // While no event has been set yet, the cache is looked up with an empty id.
    val eventId = try {
        client.prireRoEvent.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val flow = ResponseJsonFlow(
        flow = client.database.dao().getResponseFlow(key, 0, eventId)
            .distinctUntilChanged()
    ).run {
        JsonMapDecodingFlow(
            flow = this,
            typeRef = DbResponseMapTypeReference(),
        )
    }
        .flowOn(
            context = client.dispatcher
        )
    // firstOrNull stops collecting after one value, so a single emit happens; null means the
    // upstream completed without any row carrying JSON.
    emit(flow.firstOrNull())
}
