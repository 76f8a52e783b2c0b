/*
 * Sends a GET request with extra headers and the cache flag and ignores the response; any thrown
 * Exception is reported, not rethrown.
 */
package com.prirero.android.fragments.conversation

import core.EventRepository
import common.ErrorReporter
suspend fun EventRepository.sendGetRequest(
    url: String,
    headers: Map<String, Any>,
    useCache: Boolean
) {
    try {
        request(
            method = "GET",
            path = url,
            additionalHeaders = headers,
            cache = useCache
        )
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
