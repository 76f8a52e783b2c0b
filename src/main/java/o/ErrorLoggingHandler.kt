/*
 * Reports a flow error to ErrorReporter, neither emitting nor rethrowing.
 */
package o

import common.ErrorReporter

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.errorLoggingHandler(throwable: Throwable) {
    ErrorReporter.reportError(throwable)
}
