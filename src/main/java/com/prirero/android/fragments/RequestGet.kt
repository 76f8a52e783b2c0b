/*
 * Sends a GET when the flow is collected, only for its effect; the result is discarded and the
 * flow emits nothing.
 */
package com.prirero.android.fragments

import common.Logger
import core.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun requestGet(
    source: ApiClient,
    path: String,
    headers: Map<String, String>,
    useCache: Boolean
): Flow<Any?> = flow {
    try {
        source.request("GET", path, headers = headers, useCache = useCache)
    } catch (e: Exception) {
        // The exception is logged and not rethrown, so collectors see normal completion.
        Logger.log(e)
    }
}
