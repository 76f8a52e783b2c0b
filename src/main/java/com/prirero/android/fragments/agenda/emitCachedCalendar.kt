package com.prirero.android.fragments.agenda

import core.EventRepository
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import com.prirero.android.fragments.LoadBlocksFlow
import com.prirero.android.fragments.ParsedResponseFlow
/**
 * Emits exactly one value: the first cached calendar for this endpoint and event, or null if the
 * flow ends without one.
 */
suspend fun FlowCollector<CalendarInfo?>.emitCachedCalendar(remote: EventRepository, endpoint: String) {
    // currentEvent is lateinit; while it is not set the id is empty.
    val appEidPid = try {
        remote.currentEvent.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val reference = CalendarTypeReference()
    // Keyed with body hash 0, while filter lookups use the request body's hash.
    val flow = remote.database.dao()
        .getResponseFlow(
            endPoint = endpoint,
            paramsHash = 0,
            appEIDPID = appEidPid
        )
        .distinctUntilChanged()
    // The first cached value is emitted even when there is none.
    emit(
        ParsedResponseFlow(LoadBlocksFlow(flow), reference)
            .flowOn(remote.dispatcher)
            .firstOrNull()
    )
}
