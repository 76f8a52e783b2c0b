package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that parses each JSON string of the input flow into a list of maps
 */
class ParticipantListFlowWrapper(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    /**
     * Each upstream string is parsed as it arrives during collection, and one bad string ends
     * collection with an exception.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        flow.collect(ParticipantStringDecoder<String>(collector, reference))
}
