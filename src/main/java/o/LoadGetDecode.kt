/*
 * Sends a GET request, decodes its JSON text with the type reference, and emits the decoded value.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.loadGetDecode(
    apiClient: ApiClient,
    path: String,
    params: Map<String, Any?>?,
    failOnUnknownProperties: Boolean,
    typeRef: TypeReference<Any>
) {
    // The cast throws ClassCastException when the response is not a String.
    val json = apiClient.request("GET", path, params = params, failOnUnknownProperties = failOnUnknownProperties) as String
    emit(ApiClient.objectMapper().readValue<Any>(json, typeRef))
}
