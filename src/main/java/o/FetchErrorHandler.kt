/*
 * Reports a fetch error to ErrorReporter; nothing is emitted or rethrown.
 */
package o

import common.ErrorReporter

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.fetchErrorHandler(throwable: Throwable) {
    ErrorReporter.reportError(throwable)
}
