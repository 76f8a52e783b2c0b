/*
 * Feeds a typed collector from untyped emissions, casting each to String and decoding it with the
 * shared mapper; a non-String value fails the cast.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository
class FiltersReadingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(EventRepository.mapper().readValue(value as String, typeRef))
    }
}
