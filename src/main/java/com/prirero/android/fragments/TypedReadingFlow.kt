/*
 * Turns an untyped flow of JSON strings into a flow of block lists. Each downstream collector is
 * wrapped in TypedReadingCollector, which casts every element to String and parses it with the
 * type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class TypedReadingFlow(private val source: Flow<*>, private val reference: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) =
            source.collect(TypedReadingCollector(collector, reference) as FlowCollector<Any?>)
}
