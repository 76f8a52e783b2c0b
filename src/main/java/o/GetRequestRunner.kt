/*
 * Sends a GET request for the key with params as the body, and reports exceptions to the error
 * reporter instead of rethrowing them.
 */
package o

import common.ErrorReporter

import core.ApiClient

class GetRequestRunner(
    private val api: ApiClient,
    private val key: String,
    private val params: Map<*, *>,
    private val useNetwork: Boolean
) {

    suspend fun run() {
        try {
            api.request("GET", key, body = params, useNetwork = useNetwork)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
