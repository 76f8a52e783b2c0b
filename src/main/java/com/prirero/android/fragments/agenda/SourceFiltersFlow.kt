/*
 * Converts the loader's data source value into T with convertValue, which maps an existing object
 * rather than parsing text, then emits the result.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <reified T> FlowCollector<T>.emitSourceFilters(source: SourceLoader, typeRef: TypeReference<T>) {
    emit(ObjectMapperFactory.objectMapper().convertValue(source.dataSource.source, typeRef))
}
