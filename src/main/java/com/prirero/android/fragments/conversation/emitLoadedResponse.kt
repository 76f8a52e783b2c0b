/*
 * Sends a GET request through EventRepository and emits the body, parsed by Jackson into type T.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository
suspend inline fun <reified T> FlowCollector<Any?>.emitLoadedResponse(self: EventRepository, url: String, params: Map<String, Any>, useSharedSSOAuthToken: Boolean) {
    // The reified T lets the anonymous TypeReference capture the full generic type, including
    // nested type arguments.
    emit(EventRepository.mapper().readValue(self.request("GET", url, params = params, useSharedSSOAuthToken = useSharedSSOAuthToken), object : TypeReference<T>() {}))
}
