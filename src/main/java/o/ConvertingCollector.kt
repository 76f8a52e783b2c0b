/*
 * Bridges an untyped upstream to a typed collector: each value is converted by the shared Jackson
 * mapper to the TypeReference's type and then emitted downstream.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // If the value cannot be mapped, convertValue throws and the error surfaces in the
        // upstream collect.
        val converted: T = ObjectMapperFactory.mapper().convertValue(value, reference)
        collector.emit(converted)
    }

}
