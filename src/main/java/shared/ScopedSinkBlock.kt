/*
 * Runs the stored suspend block on a ScopedSink made from the sink and the given scope's context.
 */
package shared

import kotlinx.coroutines.CoroutineScope

@Suppress("EXPERIMENTAL_API_USAGE")
class ScopedSinkBlock<T>(private val block: suspend ScopedSink<T>.() -> Unit, private val sink: Sink) {
    suspend fun execute(scope: CoroutineScope) {
        ScopedSink<T>(sink, scope.coroutineContext).block()
    }
}
