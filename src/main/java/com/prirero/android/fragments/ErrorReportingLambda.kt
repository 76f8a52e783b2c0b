/*
 * Flow error handler that passes any failure cause to the error reporter and ignores the
 * collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

internal class ErrorReportingLambda : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        ErrorReporter.report(cause)
    }
}
