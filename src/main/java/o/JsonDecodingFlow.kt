/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists: each collect re-collects source,
 * passing every string to a JsonDecodingCollector that holds the downstream collector and
 * typeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(source: Flow<String>, typeReference: TypeReference<List<BlockInfo<*,*>>>) : Flow<List<BlockInfo<*,*>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*,*>>>) {
        this.source.collect(JsonDecodingCollector(collector, this.typeReference))
    }
    val source: Flow<String> = source
    val typeReference: TypeReference<List<BlockInfo<*, *>>> = typeReference
}
