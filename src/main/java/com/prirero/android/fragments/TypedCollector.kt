package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class TypedCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {
  /**
   * Invalid JSON throws here, nothing is forwarded for that string, and collection stops.
   */
  override suspend fun emit(value: String) {
    // parses each JSON string with the type reference and forwards the result
    val o: T = ObjectMapperFactory.objectMapper().readValue(value, reference)
    collector.emit(o)
  }
}
