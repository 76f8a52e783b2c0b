/*
 * Decodes each value from a source flow as a JSON string with the chat repository's mapper and the
 * given type reference, then passes the typed result on to the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ChatJsonDecodingCollector<T>(private val collector: FlowCollector<T>,
                               private val reference: TypeReference<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val conversionResult = ChatRepository.mapper().readValue<T>(value as String?, reference)
        collector.emit(conversionResult)
    }
}
