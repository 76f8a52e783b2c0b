package common

import common.Logger as ErrorLogger
import core.ApiClient

suspend fun runGetRequest(
    api: ApiClient,
    url: String,
    headers: Map<*, *>,
    authenticated: Boolean
) {
    // Failures are only logged.
    try {
        // The response is discarded, and Exception subclasses never reach the caller.
        api.request("GET", url, headers = headers, authenticated = authenticated)
    } catch (e: Exception) {
        ErrorLogger.logError(e)
    }
}
