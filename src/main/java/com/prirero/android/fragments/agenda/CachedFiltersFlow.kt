package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.EventRepository
import com.prirero.android.fragments.LoadBlocksFlow
import com.prirero.android.fragments.ParsedResponseFlow
// Emits the first cached response stored for the endpoint, decoded into the requested type.
suspend inline fun <reified T> FlowCollector<T?>.emitCachedFilters(source: EventRepository, endpoint: String) {
    // Created inside the reified inline function so T's full generic type is available for
    // decoding.
    val reference = object: TypeReference<T>() {}
    // The event may not be set yet; an empty id is used then.
    val appEIDPID = try {
        source.currentEvent.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    // Takes only the first distinct emission, collected on source.dispatcher; emits null if the
    // flow completes empty.
    emit(source.database.dao()
        .getResponseFlow(endpoint, 0, appEIDPID)
        .distinctUntilChanged()
        .let { source -> ParsedResponseFlow(LoadBlocksFlow(source), reference) }
        .flowOn(source.dispatcher)
        .firstOrNull())
}
