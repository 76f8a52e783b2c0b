/*
 * Converts the loader's data source object straight into the reference type with the shared
 * mapper's convertValue, with no JSON text involved, and emits the result once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

internal class SourceConverter(
    private val loader: SourceLoader,
    private val reference: TypeReference<Any?>
) {

    suspend fun run(collector: FlowCollector<Any?>) {
        ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, reference)
            .also { collector.emit(it) }
    }
}
