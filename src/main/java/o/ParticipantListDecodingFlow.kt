package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that converts each value of the input flow into a list of maps
 */
class ParticipantListDecodingFlow(
    private val flow: Flow<Any>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    /**
     * Values are converted one at a time during collection, and one value that cannot be converted
     * aborts the whole collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        flow.collect(ParticipantListFlowCollector<Any>(collector, reference))
}
