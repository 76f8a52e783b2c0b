package o

import common.Logger
import core.ApiClient
/** Sends a GET request; a failure is logged instead of being rethrown. */
suspend fun sendGetReportingErrors(
    service: ApiClient,
    path: String,
    params: Map<String, Any>,
    withUserSession: Boolean
) {
    try {
        service.request("GET", path, params = params, authenticated = withUserSession)
    } catch (e: Exception) {
        // Any Exception goes to this handler and the function then returns normally.
        Logger.logError(e)
    }
}
