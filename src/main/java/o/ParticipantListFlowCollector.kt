package o

import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector
import com.fasterxml.jackson.core.type.TypeReference

/**
 * Converts each collected value into a list of maps and emits it to the given collector
 */
class ParticipantListFlowCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<Any> {
    /**
     * If the value does not fit a list of maps, convertValue throws and the flow fails.
     */
    override suspend fun emit(value: Any) =
        collector.emit(ObjectMapperFactory.mapper().convertValue(value, reference))
}
