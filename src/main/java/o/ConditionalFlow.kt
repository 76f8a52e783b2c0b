/*
 * Each collection wraps the downstream collector in a ConditionalFlowCollector that shares the
 * same start source, so the gate is checked again for every value.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConditionalFlow(
    private val upstream: Flow<Boolean>,
    private val start: FlowStateSource,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards Boolean>) {
        upstream.collect(ConditionalFlowCollector<Boolean>(collector, start))
    }
}
