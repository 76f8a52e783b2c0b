package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

// Parses each emitted JSON string into a block list and passes it on
class BlockListFlowCollector<T>(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<T> {
    /**
     * Values must be Strings, or the cast fails; malformed JSON makes readValue throw and ends
     * collection.
     */
    override suspend fun emit(value: T) {
        collector.emit(ObjectMapperFactory.objectMapper().readValue(value as String, typeReference))
    }
}
