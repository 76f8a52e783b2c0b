/*
 * Parses each incoming JSON string into T with the shared mapper and forwards each result
 * downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import shared.JsonProvider

internal class JsonParsingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {

  /**
   * Malformed JSON makes readValue throw out of emit.
   */
  override suspend fun emit(json: String) = collector.emit(JsonProvider.mapper().readValue(json, reference))
}
