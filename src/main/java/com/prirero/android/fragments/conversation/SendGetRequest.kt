package com.prirero.android.fragments.conversation

import core.EventRepository as ApiClient
import common.ErrorReporter as WtfException

suspend fun ApiClient.sendGetRequest(
    url: String,
    headers: Map<String, Any>,
    useCache: Boolean
) {
    // The response is discarded. Any failure is reported and swallowed, so the caller never sees
    // it.
    try {
        request(
            method = "GET",
            path = url,
            additionalHeaders = headers,
            cache = useCache
        )
    } catch (e: Exception) {
        WtfException.report(e)
    }
}
