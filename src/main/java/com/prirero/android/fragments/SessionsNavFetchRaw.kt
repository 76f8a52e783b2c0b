package com.prirero.android.fragments

import core.ApiClient
import common.ErrorReporter
// Performs the request for its side effects only; failures are logged, not rethrown.
internal suspend fun sessionsNavFetchRaw(
    api: ApiClient,
    path: String,
    param: Map<String, Any>,
    offline: Boolean,
) {
    // Any Exception thrown by the request is caught and logged here, and the function returns
    // normally.
    try {
        api.request("GET", path, params = param, offline = offline)
    } catch (e: Exception) {
        ErrorReporter.log(e)
    }
}
