/*
 * Maps upstream constraints to bounds lazily: each collect wraps the downstream collector in
 * RangeFlowCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RangeFlow(private val upstream: Flow<Constraints>) : Flow<Bounds> {

    override suspend fun collect(collector: FlowCollector<Bounds>) {
        upstream.collect(RangeFlowCollector(collector))
    }
}
