/*
 * Runs a GET through the ApiClient and reads the returned text as JSON with the shared jsonMapper
 * and the given type reference. It then emits the resulting map once.
 */
package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

public suspend fun FlowCollector<Map<String?, Any?>>.emitDecodedResponse(
    client: ApiClient,
    url: String,
    params: Map<String?, Any?>,
    useCache: Boolean,
    typeRef: TypeReference<Map<String?, Any?>>,
) {
    val jsonText = client.request("GET", url, params = params, useCache = useCache) as String
    emit(ApiClient.jsonMapper.readValue(jsonText, typeRef))
}
