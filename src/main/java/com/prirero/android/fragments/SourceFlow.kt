/*
 * Wraps the loader's in-memory data source in a single-value flow. Jackson's convertValue maps it
 * to typeRef's type without parsing JSON text.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun sourceFlow(loader: SourceLoader, typeRef: TypeReference<*>): Flow<Any?> {
    return flow {
        // Conversion runs only on collection, so type mismatches surface there.
        emit(
            ObjectMapperFactory.objectMapper().convertValue(
                loader.dataSource.source, typeRef
            )
        )
    }
}
