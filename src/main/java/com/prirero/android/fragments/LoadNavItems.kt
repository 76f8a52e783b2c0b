package com.prirero.android.fragments

import core.ApiClient
import common.ResponseJsonFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun ApiClient.loadNavItems(
    collector: FlowCollector<List<Map<String, Any?>>?>,
    key: String
) {
    // Empty id while no event has been set yet
    val loggedInEIDPID = try {
        event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    val reference = NavItemListTypeReference()
    val navResponseFlow = database.dao()
        .getResponseFlow(key, 0, loggedInEIDPID)
        .distinctUntilChanged()

    val navJsonFlow = ResponseJsonFlow(navResponseFlow)
    // Decoding runs on dispatcher; the emit below stays on the caller's context.
    val navItemFlow = NavItemFlow(navJsonFlow, reference)
        .flowOn(dispatcher)
    // Waits for the first row with JSON, then cancels the database flow; null if it ends first.
    val navItems = navItemFlow.firstOrNull()

    collector.emit(navItems)
}
