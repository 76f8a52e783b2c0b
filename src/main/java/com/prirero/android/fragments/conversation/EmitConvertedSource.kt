/*
 * Reads the source held by the loader's data source, converts it into T with the shared JSON
 * mapper and the given type reference, and emits the result.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <reified T> emitConvertedSource(
    sourceLoader: SourceLoader,
    typeReference: TypeReference<T>,
    collector: FlowCollector<T?>
) {
    collector.emit(
        ObjectMapperFactory.getJsonMapper().convertValue(
            sourceLoader.dataSource.source,
            typeReference
        )
    )
}
