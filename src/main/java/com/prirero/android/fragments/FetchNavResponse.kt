package com.prirero.android.fragments

import core.ApiClient
import common.Logger
// Requests the response only for its side effects; failures are logged, not rethrown
suspend fun ApiClient.fetchNavResponse(key: String, headers: Map<String, String>?, skipReadFromDisk: Boolean) {
    try {
        request("GET", key, headers = headers, skipReadFromDisk = skipReadFromDisk)

    } catch (e: Exception) {
        Logger.log(e)
    }
}
