/*
 * Reads the cached response for a key from the database, decodes it off the caller's context, and
 * emits the first value, or null, to the collector.
 */
package o

import core.ApiClient
import o.CachedResponseFlow
import o.ResponseMapTypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventFlowLoader(
    private val time: ApiClient,
    private val key: String
) {

    suspend fun load(collector: FlowCollector<Any?>) {
        // The event is a lateinit property; while it is not set the app id stays empty
        val appEid = try { time.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
        val type = ResponseMapTypeReference()
    val flow =
    time.database.dao()
    .getResponseFlow(key, 0, appEid)
    .distinctUntilChanged()
    .run {
    val mapper = CachedResponseFlow(this)
    val decoder = DecodingFlow(mapper, type)
    // flowOn moves the DAO query, mapping and decoding onto the client's dispatcher.
    decoder.flowOn(time.dispatcher)
    }
    // firstOrNull cancels the flow after one item; an empty flow gives null, which is still
    // emitted.
    val nullableResponse = flow.firstOrNull()
    collector.emit(nullableResponse)
    }
    }
