package com.prirero.android.fragments.agenda

import core.EventRepository
import common.logError
import kotlin.coroutines.cancellation.CancellationException

// Sends the request and only logs a failure instead of rethrowing it.
suspend fun EventRepository.requestQuietly(endpoint: String, additionalHeaders: Map<String, String>?, cache: Boolean) {
    // The response is discarded, so callers get neither a result nor a failure.
    try {
        request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.logError()
    }
}
