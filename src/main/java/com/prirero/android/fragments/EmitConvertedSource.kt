/*
 * Converts the loader's already-loaded data source into the type described by the type reference,
 * using the shared object mapper. It then emits the converted value into the collecting flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitConvertedSource(
    loader: SourceLoader,
    typeReference: TypeReference<*>,
) {
    emit(
        ObjectMapperFactory.objectMapper().convertValue(
            loader.dataSource.source,
            typeReference
        )
    )
}
