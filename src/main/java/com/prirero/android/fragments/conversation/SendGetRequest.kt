package com.prirero.android.fragments.conversation

import core.EventRepository as ApiClient
import common.WtfException

suspend fun ApiClient.sendGetRequest(
    url: String,
    headers: Map<String, Any>,
    useCache: Boolean
) {
    // The response is discarded. Any failure is reported and swallowed, so the caller never sees
    // it.
    try {
        request(
            httpMethod = "GET",
            url = url,
            headers = headers,
            fromCache = useCache
        )
    } catch (e: Exception) {
        WtfException.report(e)
    }
}
