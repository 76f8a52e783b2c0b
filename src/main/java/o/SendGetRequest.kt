/*
 * Sends a GET request and discards its result; any Exception thrown is handed to ErrorReporter
 * instead of propagating.
 */
package o

import common.ErrorReporter

import core.ApiClient

public suspend fun ApiClient.sendGetRequest(
    url: String,
    params: Map<String?, Any?>,
    useCache: Boolean,
) {
    try {
        request("GET", url, params = params, useCache = useCache)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
