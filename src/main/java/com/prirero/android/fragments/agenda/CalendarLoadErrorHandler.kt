/*
 * Sends a calendar load failure to the error reporter and emits nothing to the collector.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

internal suspend fun FlowCollector<CalendarInfo>.handleCalendarLoadError(e: Throwable) {
    ErrorReporter.reportError(e)
}
