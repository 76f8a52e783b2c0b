/*
 * Fetches JSON with a GET request, parses it into the requested type with the client's shared
 * mapper and emits the result.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitConvertedResponse(
    apiService: ApiClient,
    endpoint: String,
    params: Map<String, Any>,
    withUserSession: Boolean,
    typeReference: TypeReference<Any?>
) {
    // Throws ClassCastException unless request returns a String.
    val json = apiService.request("GET", endpoint, params = params, authenticated = withUserSession) as String
    val converted = ApiClient.objectMapper.readValue(json, typeReference)
    emit(converted)
}
