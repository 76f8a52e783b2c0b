/*
 * Parses each incoming JSON string with the shared ApiClient object mapper into the type named by
 * the type reference. It then emits the parsed value downstream, suspending until the downstream
 * accepts it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
class ParsedResponseCollector<T>(private val collector: FlowCollector<T>, private val typeReference: TypeReference<T>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        return collector.emit(ApiClient.objectMapper().readValue(value, typeReference))
    }
}
