/*
 * Converts a loader's in-memory data source into the type named by the type reference and emits it
 * once to the receiving collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class SourceDataLoadCoroutine(val loader: SourceLoader, val typeReference: TypeReference<Any>) {
    suspend fun FlowCollector<Any>.load() {
        // convertValue maps the object directly without producing JSON text. A type mismatch
        // throws before anything is emitted.
        ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, typeReference).let { emit(it) }
    }
}
