/*
 * Converts the loader's in-memory data source into the requested type with the shared mapper, with
 * no network request, and emits that single value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.sourceDataLoader(
    wLoader: SourceLoader,
    type: TypeReference<T>
) {
    val value = ObjectMapperFactory
        .objectMapper()
        .convertValue<T>(wLoader.dataSource.source, type)
    this.emit(value)
}
