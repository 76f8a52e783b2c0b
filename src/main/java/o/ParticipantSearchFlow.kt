package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Converts each raw value of the source flow into a list of participant maps.
class ParticipantSearchFlow(private val flow: Flow<Any?>,
                            private val reference: TypeReference<List<Map<String, Any?>>>) :
        Flow<List<Map<String, Any?>>> {

    /**
     * Each upstream value is converted and emitted in order; a value that cannot be converted ends
     * collection with an exception.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
