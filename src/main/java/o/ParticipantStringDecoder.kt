package o

import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector
import com.fasterxml.jackson.core.type.TypeReference

/**
 * Parses each collected JSON string into a list of maps and emits it to the given collector
 */
class ParticipantStringDecoder<T>(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<Any> {
    /**
     * A non-string value throws ClassCastException, and malformed JSON makes readValue throw,
     * failing the flow.
     */
    override suspend fun emit(value: Any) =
        collector.emit(ObjectMapperFactory.mapper().readValue(value as String, reference))
}
