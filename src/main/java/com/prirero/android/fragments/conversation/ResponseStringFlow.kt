package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call wraps the downstream collector in ResponseStringCollector and hands it to the
 * wrapped flow.
 */
class ResponseStringFlow(private val flow: Flow<String?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(ResponseStringCollector(collector))
}
