package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import o.DataStore

/**
 * Emits the first cached response for the given endpoint, decoded as JSON,
 * or null if the cache flow ends without a value.
 */
internal suspend fun FlowCollector<Any?>.emitFirstCached(time: DataStore, endpoint: String) {
    // Prefs are read only when an app id is set.
    val appEid = if (time.isAppIdSet()) {
        time.prefs().getAppEIDPID()
    } else ""

    // The anonymous subclass keeps the type argument, so Jackson decodes into generic maps, lists
    // and scalars.
    val type: TypeReference<Any> = object : TypeReference<Any>() {}

    // The query, mapping and decoding run on time.dispatcher(). firstOrNull then cancels the
    // database flow after the first item, so emit is always called exactly once.
    time.database().dao().getResponseFlow(endpoint, 0, appEid)
            .distinctUntilChanged()
            .responseStringFlow()
            .map { DataStore.json.mapper().readValue(it, type) }
            .flowOn(time.dispatcher())
            .firstOrNull()
            .also { emit(it) }
}
