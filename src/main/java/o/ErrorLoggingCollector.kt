package o

import common.Logger as ErrorLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only writes the error text to ErrorLog; the collector is never emitted to.
 */
private suspend fun <T : Any> ErrorLoggingCollector(collector: FlowCollector<T?>, e: Throwable) {
    ErrorLog.log("Error $e")
}
