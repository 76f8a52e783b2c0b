/*
 * Sends a GET request through the client and throws away its result; any Exception is passed to
 * ErrorReporter and not rethrown.
 */
package com.prirero.android.fragments

import core.ApiClient
import common.ErrorReporter
suspend fun loadBlocksRequest(client: ApiClient, url: String, headers: Map<*, *>?, isPersonalized: Boolean) {
    try {
        client.request("GET", url, headers = headers, isPersonalized = isPersonalized)
    } catch (e: Exception) {
        ErrorReporter.handle(e)
    }
}
