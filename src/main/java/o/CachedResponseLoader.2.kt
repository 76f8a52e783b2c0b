/*
 * Answers a POST request as decoded maps sent to a flow collector, in one of three ways. With
 * network use and a POST result, it streams database rows matching the key, params hash and event
 * id, decoded on the api dispatcher. With a result but no network use, it decodes that result's
 * cached part once. With no result, it emits the stored row once, if there is one.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import core.EventRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class CachedResponseLoader(
    private val useNetwork: Boolean,
    private val api: ApiClient,
    private val key: String,
    private val params: Map<*, *>,
    private val typeRef: TypeReference<Map<String, Any>>,
    private val body: Map<*, *>
) {

    suspend fun load(collector: FlowCollector<Map<String, Any>>) {
        // Any failure is swallowed; a null result means one cached read instead of live updates or
        // the answer itself.
        val posted = try {
            api.request(
                "POST",
                key,
                params,
                body,
                useNetwork,
            )
        } catch (e: Throwable) {
            null
        }

        // the event is set late and may not be there yet
        val appEIDPID = try {
            api.event
        } catch (e: UninitializedPropertyAccessException) {
            // A missing event or id becomes an empty string, which the database lookups below then
            // use as is.
            null
        }?.appEIDPID ?: ""
        if (useNetwork && posted != null) {
            // Consecutive equal rows are dropped, so the same row is decoded and emitted only
            // once.
            val flow =
                api.database.dao()
                    .getResponseFlow(key, params.hashCode(), appEIDPID)
                    .distinctUntilChanged()

            val decoded = DecodingFlow(ResponseJsonFlow(flow), MapTypeReference()).flowOn(api.dispatcher)
            collector.emitAll(decoded)
        } else if (posted != null) {
            collector.emit(ApiClient.objectMapper().readValue<Map<String, Any>>(EventRepository.cachedPart("POST", posted), typeRef))
        } else {
            val response =
                api.database.dao()
                    .getResponse(key, params.hashCode(), appEIDPID)

            // With no stored row, nothing is emitted and load returns normally.
            response
                ?.also {
                    collector.emit(
                        ApiClient.objectMapper().readValue<Map<String, Any>>(
                            it.responseJson,
                            typeRef
                        )
                    )
                }
        }
    }
}
