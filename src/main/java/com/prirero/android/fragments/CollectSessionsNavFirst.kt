package com.prirero.android.fragments

import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

// Emits the first cached response for the path, decoded, or null when there is none.
internal suspend fun FlowCollector<List<Map<String, Any>>?>.collectSessionsNavFirst(
    api: ApiClient,
    path: String,
) {
    // The event is lateinit; while it is not set, an empty id is used.
    val eventId = try {
        api.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val typeRef = SessionsNavListTypeRef()
    val flow = api.database.dao()
        .getResponseFlow(path, 0, eventId)
        .distinctUntilChanged()
        .let { upstream -> SessionsNavResponseJsonFlow(upstream) }
        .let { upstream -> SessionsNavDecodingFlow(upstream, typeRef) }
        .flowOn(api.dispatcher)
    // Collection stops after the first value, so later cache updates are ignored; an empty flow
    // gives null.
    val first = flow.firstOrNull()
    emit(first)
}
