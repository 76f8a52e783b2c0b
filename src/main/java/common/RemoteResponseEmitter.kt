/*
 * Sends a GET request and emits its body parsed into the reference's type.
 */
package common

import core.ApiClient

suspend fun kotlinx.coroutines.flow.FlowCollector<Any?>.emitRemoteResponse(
    api: ApiClient,
    url: String,
    headers: Map<*, *>,
    authenticated: Boolean,
    reference: com.fasterxml.jackson.core.type.TypeReference<*>
) {
    val response = api.request("GET", url, headers = headers, authenticated = authenticated)
    // A null response is emitted as null rather than skipped.
    emit(response?.let { ApiClient.objectMapper.readValue(it, reference) })
}
