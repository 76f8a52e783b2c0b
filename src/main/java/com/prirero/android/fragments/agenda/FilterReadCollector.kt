/*
 * Parses each collected JSON string into a list of FilterCategory with the shared mapper, then
 * emits that list downstream.
 */
package com.prirero.android.fragments.agenda

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class FilterReadCollector(private val downstream: FlowCollector<List<FilterCategory>>, private val typeRef: TypeReference<List<FilterCategory>>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The caller supplies typeRef so that Jackson keeps the generic list type, which erasure
        // would otherwise lose.
        val response =
            EventRepository
                .mapper()
                .readValue(
                    value,
                    typeRef
                )
        downstream.emit(response)
    }
}
