/*
 * Issues a GET request and discards its result, logging exceptions instead of rethrowing, so
 * collectors never receive a value.
 */
package o

import common.Logger
import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.RequestGetFlow(
    client: ApiClient,
    path: String,
    params: Map<*, *>,
    useCache: Boolean
) {
    try {
        client.request("GET", path, params = params, useCache = useCache)
    } catch (e: Exception) {
        Logger.logError(e)
    }
}
