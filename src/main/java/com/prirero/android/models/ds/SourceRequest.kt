/*
 * Issues a GET for the endpoint with the given headers and cache flag and discards the response,
 * so invoking it emits nothing to the collector.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import common.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

class SourceRequest(private val api: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Only warms the request; failures are reported instead of rethrown.
        try {
            api.request(method = "GET", path = endpoint, additionalHeaders = additionalHeaders, cached = cache)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
