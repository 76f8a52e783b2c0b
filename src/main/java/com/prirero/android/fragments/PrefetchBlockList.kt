/*
 * Issues a GET for the block list so the API client can cache it. Any exception is passed to the
 * error reporter instead of being thrown to the caller.
 */
package com.prirero.android.fragments

import core.ApiClient
import common.ErrorReporter

internal suspend fun prefetchBlockList(
    api: ApiClient,
    url: String,
    headers: Map<String, String?>,
    isLoadAll: Boolean,
) {
    try {
        api.request(
            requestMethod = "GET",
            url = url,
            headers = headers,
            allEntries = isLoadAll,
        )
    } catch (exception: Exception) {
        ErrorReporter.report(exception)
    }
}
