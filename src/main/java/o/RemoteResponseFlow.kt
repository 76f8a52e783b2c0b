/*
 * Requests an endpoint by GET, decodes the text with the caller's type reference and emits one
 * value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.emitRemoteResponse(
    apiRepository: ApiRepository,
    endpoint: String,
    params: Map<String, Any?>,
    faultTolerant: Boolean,
    reference: TypeReference<*>
) {
    // The third request argument keeps its default value
    val networkResponse = apiRepository.request("GET", endpoint, params = params, faultTolerant = faultTolerant) as String

    // T is erased, so a type mismatch fails later, where the value is used.
    @Suppress("UNCHECKED_CAST")
    val decoded: T = ApiRepository.objectMapper().readValue(networkResponse, reference) as T

    emit(decoded)
}
