/*
 * Wraps an untyped flow so that every collect sends each upstream value to a ConvertingCollector.
 * That collector is built from the downstream collector and the list-of-maps type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.ConvertingCollector
class MappedListFlow(private val flow: Flow<Any?>, private val typeReference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
            flow.collect(ConvertingCollector(collector, typeReference))
}
