/*
 * Adapts a string flow into a flow of T: each collect runs the upstream through a
 * JsonDecodingCollector built with the type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedDecodingFlow<T>(
    private val flow: Flow<String>,
    private val reference: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
