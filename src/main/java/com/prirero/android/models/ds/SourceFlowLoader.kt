/*
 * Looks up stored responses by endpoint and current event id, empty when no event is set, and
 * parses them on api.dispatcher.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

// Error handler: emits the first stored response for the endpoint instead.
class SourceFlowLoader<T>(private val api: ApiClient, private val endpoint: String) : suspend (FlowCollector<T?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T?>, e: Throwable) {
        val eid = if (api.hasEvent()) api.event.appEIDPID else ""
        val typeRef = ObjectTypeReference()
        // firstOrNull takes the first parsed entry; null is emitted only if the database flow
        // completes without emitting.
        collector.emit(ReadValueFlow<T>(CastFlow(api.database.dao().getResponseFlow(endpoint, 0, eid).distinctUntilChanged()), typeRef).flowOn(api.dispatcher).firstOrNull())
    }
}
