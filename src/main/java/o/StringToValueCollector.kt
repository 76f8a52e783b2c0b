/*
 * Parses each emitted string with the shared Jackson mapper into the TypeReference's type and
 * forwards the result; a parse failure throws out of emit.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class StringToValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val converted: T = ObjectMapperFactory.mapper().readValue(value, reference)
        collector.emit(converted)
    }
}
