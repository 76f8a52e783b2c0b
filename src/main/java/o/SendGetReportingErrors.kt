package o

import common.Logger as SharingCommand
import core.ApiClient as ApiService

/** Sends a GET request; a failure is logged instead of being rethrown. */
suspend fun sendGetReportingErrors(
    service: ApiService,
    path: String,
    params: Map<String, Any>,
    withUserSession: Boolean
) {
    try {
        service.request("GET", path, params = params, authenticated = withUserSession)
    } catch (e: Exception) {
        // Any Exception goes to this handler and the function then returns normally.
        SharingCommand.logError(e)
    }
}
