/*
 * Sends one GET to the url with the given params, parses the response into the type reference's
 * type with the shared object mapper, and emits it once.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class RemoteJsonLoader(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<Any, Any>,
    private val flag: Boolean,
    private val typeReference: TypeReference<*>
) {
    suspend fun load(collector: FlowCollector<Any?>) {
        val response = api.request(
            "GET",
            url,
            params = params,
            failOnUnknownProperties = flag
        )
        // Request and parse errors are not caught here, so they pass up to whoever called load.
        collector.emit(
            ApiClient.objectMapper().readValue(
                response,
                typeReference
            )
        )
    }
}
