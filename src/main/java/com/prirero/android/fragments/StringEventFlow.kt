/*
 * Wraps a string flow, routing every upstream value through a ForwardingCollector built around the
 * downstream collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringEventFlow(
    private val flow: Flow<String>
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ForwardingCollector(collector))
    }
}
