/*
 * Emits one value per invocation: the loader's data source value, converted in memory with Jackson
 * convertValue into the typeRef type rather than parsed from text.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConverter(private val loader: SourceLoader, private val typeRef: TypeReference<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val value = loader.dataSource.source
        collector.emit(ObjectMapperFactory.objectMapper().convertValue(value, typeRef))
    }
}
