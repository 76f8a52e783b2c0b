/*
 * Collecting this flow parses each upstream JSON string into a list of string-keyed maps through
 * the shared-mapper collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsedJsonFlow(private val flow: Flow<String>,
                              private val reference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {

  /**
   * Parsing runs only while collecting.
   */
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
      flow.collect(JsonParsingCollector(collector, reference))
}
