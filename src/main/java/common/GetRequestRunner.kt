package common

import common.Logger
import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun runGetRequest(
    api: ApiClient,
    url: String,
    headers: Map<*, *>,
    authenticated: Boolean
) {
    // Failures are only logged.
    try {
        // The response is discarded, and Exception subclasses other than cancellation never reach the caller.
        api.request("GET", url, headers = headers, authenticated = authenticated)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.logError(e)
    }
}
