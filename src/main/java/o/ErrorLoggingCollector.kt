/*
 * Logs the throwable's text through Logger; the collector argument is not used.
 */
package o

import common.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T : Any> ErrorLoggingCollector(collector: FlowCollector<T?>, e: Throwable) {
    Logger.log("Error $e")
}
