/*
 * Turns a flow of cached rows into a flow of their JSON strings by collecting through
 * ResponseJsonCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseJsonFlow(
    private val flow: Flow<Any?>
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(ResponseJsonCollector(collector = collector))
}
