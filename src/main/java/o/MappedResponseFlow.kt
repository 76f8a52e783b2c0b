/*
 * Presents a flow of arbitrary values as a cold map flow: every collect runs the source again,
 * routing each value through a MappedResponseCollector that holds the downstream collector and
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedResponseFlow constructor(
    private val flow: Flow<Any>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(MappedResponseCollector(collector, reference))
    }
}
