package o

/** Sends a GET request; a failure is logged instead of being rethrown. */
suspend fun sendGetReportingErrors(
    service: ApiService,
    path: String,
    params: Map<String, Any>,
    withUserSession: Boolean
) {
    try {
        service.sendErrorReport("GET", path, params = params, withUserSession = withUserSession)
    } catch (e: Exception) {
        // Any Exception goes to this handler and the function then returns normally.
        SharingCommand.effectTypeIsVoIP(e)
    }
}
