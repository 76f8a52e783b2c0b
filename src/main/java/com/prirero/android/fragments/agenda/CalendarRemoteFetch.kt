/*
 * Sends a GET request for the endpoint and reports any failure other than cancellation. The flow
 * never emits, so collecting it only triggers the request.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import common.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException
import core.EventRepository
fun EventRepository.fetchCalendarRemote(endpoint: String, headers: Map<String, String>, cache: Boolean): Flow<CalendarInfo> {
    return flow {
        try {
            request("GET", endpoint, additionalHeaders = headers, cache = cache)
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working for the collecting coroutine.
            throw e
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }
}
