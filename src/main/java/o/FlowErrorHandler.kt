/*
 * Sends a flow error to ErrorReporter without emitting or rethrowing.
 */
package o

import common.ErrorReporter

internal suspend fun kotlinx.coroutines.flow.FlowCollector<*>.FlowErrorHandler(err: Throwable) {
    ErrorReporter.report(err)
}
