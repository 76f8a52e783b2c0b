/*
 * Sends any failure of the GET request to ErrorReporter instead of passing it to the caller.
 */
package o

import common.ErrorReporter
import core.ApiClient

/**
 * Performs a "GET" and handles errors.
 * */
suspend inline fun ApiClient.loadGet(path: String, params: Map<String, Any?>?, failOnUnknownProperties: Boolean) {
    try {
        // The response is ignored, so callers receive no result.
        request("GET", path, params = params, failOnUnknownProperties = failOnUnknownProperties)
    } catch (e: Exception) {
        ErrorReporter.handle(e)
    }
}
