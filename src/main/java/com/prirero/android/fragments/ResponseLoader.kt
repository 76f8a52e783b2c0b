/*
 * Reads the cached response for key and the current event id, turns it into JSON text, parses that
 * on the client's dispatcher and emits only the first result, or null, to the caller's collector.
 */
package com.prirero.android.fragments

import common.ResponseJsonFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient
internal class ResponseLoader(
    private val state: ApiClient,
    private val key: String) {

    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>, e: Throwable) {
        // the event may not be set yet; an empty id is used then
        val appEIDPID = try {
            state.event.appEIDPID
        } catch (uninitialized: UninitializedPropertyAccessException) {
            ""
        }

        val typeReference = ListOfMapTypeReference()
        val dbResponseFlow = state.database
            .dao()
            .getResponseFlow(key, 0, appEIDPID)
            .distinctUntilChanged()

        val jsonFlow = ResponseJsonFlow(dbResponseFlow)
        val parsingFlow = JsonParsingFlow(jsonFlow, typeReference)
            .flowOn(state.dispatcher)

        // firstOrNull cancels upstream after the first value; an upstream that completes without
        // one yields null.
        collector.emit(parsingFlow.firstOrNull())
    }
}
