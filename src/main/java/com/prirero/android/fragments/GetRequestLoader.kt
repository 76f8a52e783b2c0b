/*
 * Issues a GET for its side effects only: the response is discarded and any exception is logged
 * instead of rethrown.
 */
package com.prirero.android.fragments

import core.ApiClient
import common.Logger
suspend fun getRequestLoader(
    client: ApiClient,
    url: String,
    headers: Map<String, String>,
    startCacheResponse: Boolean
) {
    try {
        client.request("GET", url, headers = headers, startCacheResponse = startCacheResponse)
    } catch (e: Exception) {
        Logger.logError(e)
    }
}
