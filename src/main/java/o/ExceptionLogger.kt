/*
 * Coroutine exception handler that passes each exception it receives to
 * ErrorReporter.logException, registered under the context key given to its constructor.
 */
package o

import common.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorReporter.logException(exception)
    }
}
