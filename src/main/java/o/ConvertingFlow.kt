/*
 * Wraps an untyped flow so its collectors receive each element already converted to T, by wrapping
 * them in a ConvertingCollector on every collect.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow<T>(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        return flow.collect(ConvertingCollector(collector, reference))
    }

}
