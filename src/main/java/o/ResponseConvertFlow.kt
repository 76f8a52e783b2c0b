/*
 * Performs a GET request and emits its body decoded into the requested type. Request or decoding
 * failures propagate to the collector.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.ResponseConvertFlow(
    client: ApiClient,
    path: String,
    params: Map<*, *>,
    useCache: Boolean,
    reference: TypeReference<Any>
) {
    val fromCache = client.request("GET", path, params = params, useCache = useCache)
    emit(ApiClient.objectMapper().readValue(fromCache, reference))
}
