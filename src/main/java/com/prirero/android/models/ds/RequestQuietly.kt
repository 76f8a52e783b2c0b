package com.prirero.android.models.ds

import core.ApiClient
import common.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Same as request, but reports errors instead of throwing them.
 */
internal suspend fun ApiClient.requestQuietly(endpoint: String, headers: Map<String, String>, cache: Boolean) {
    // The response is discarded. Only the side effects of the request matter here.
    try {
        request("GET", endpoint, null, headers, cache)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The error is reported and not rethrown, so callers cannot tell that the request failed.
        ErrorReporter.report(e)
    }
}
