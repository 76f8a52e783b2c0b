/*
 * Sends a GET request through the repository, then emits its response cast to String? and decoded
 * into T by the shared mapper; failures reach the caller.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository
suspend inline fun <reified T> FlowCollector<T>.emitRequestedFilters(
    source: EventRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>?,
    cache: Boolean,
    typeRef: TypeReference<T>)
{
    emit(EventRepository.mapper().readValue(source.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache) as String?, typeRef))
}
