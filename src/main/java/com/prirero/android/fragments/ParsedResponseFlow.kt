/*
 * Maps a flow of JSON strings to parsed values of T. Each collect runs the upstream flow through a
 * parsing collector bound to the downstream one.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedResponseFlow<T>(private val flow: Flow<String?>, private val typeReference: TypeReference<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ParsedResponseCollector(collector, typeReference))
    }
}
