/*
 * Turns a flow of JSON strings into parsed lists of maps; collecting wraps the downstream
 * collector in a TypedCollector that parses each string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TypedFlow(private val flow: Flow<String>, private val reference: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
    flow.collect(TypedCollector(collector, reference))
  }
}
