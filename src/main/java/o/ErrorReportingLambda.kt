/*
 * Sends the throwable to ErrorReporter.report; nothing is emitted to the collector.
 */
package o

import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T : Any> ErrorReportingLambda(it: FlowCollector<T?>, e: Throwable) {
    ErrorReporter.report(e)
}
