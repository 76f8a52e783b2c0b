/*
 * Wraps a typed collector so it accepts untyped values: each is cast to String, parsed into T by
 * the shared mapper, then forwarded.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository
class FiltersDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(EventRepository
            .mapper()
            .readValue(value as String, typeRef)
        )
    }
}
