/*
 * Converts each value from a source flow with the chat repository's mapper and the given type
 * reference, and emits the typed result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val conversionResult = ChatRepository.mapper().convertValue<T>(value, reference)
        collector.emit(conversionResult)
    }
}
