/*
 * Flow error handler that reports the throwable and emits nothing downstream.
 */
package o

import common.ErrorReporter

import kotlinx.coroutines.flow.FlowCollector

class FlowErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        ErrorReporter.reportError(throwable)
    }
}
