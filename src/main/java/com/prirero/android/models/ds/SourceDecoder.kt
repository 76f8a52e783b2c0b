/*
 * Fetches the endpoint by GET through ApiClient with the given headers and cache flag, parses the
 * body into typeRef and emits that single value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class SourceDecoder(private val api: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean, private val typeRef: TypeReference<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The cast fails with ClassCastException unless request returns a String.
        val json = api.request(method = "GET", path = endpoint, additionalHeaders = additionalHeaders, cached = cache) as String
        collector.emit(ApiClient.mappers.objectMapper().readValue(json, typeRef))
    }
}
