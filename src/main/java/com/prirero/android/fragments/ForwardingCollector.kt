package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

/** Hands each string that StringEventFlow's upstream emits on to the downstream collector, unchanged. */
class ForwardingCollector(private val collector: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) = collector.emit(value)
}
