/*
 * Wraps a Boolean flow so that every collection passes upstream values through a
 * BooleanFilterCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFilteredFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards Boolean>) {
        upstream.collect(BooleanFilterCollector(collector))
    }
}
