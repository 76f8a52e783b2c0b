/*
 * Decodes each incoming JSON string with the BlockRepository.Codec mapper into a BlockInfo list,
 * as described by typeReference, and passes the list on to collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

class BlockListDecodingCollector(collector: FlowCollector<List<BlockInfo<*,*>>>, typeReference: TypeReference<List<BlockInfo<*,*>>>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A decode error from readValue escapes emit and ends collection of the upstream flow.
        this.collector.emit(BlockRepository.Codec.mapper().readValue(value, this.typeReference))
    }
    val collector: FlowCollector<List<BlockInfo<*,*>>> = collector
    val typeReference: TypeReference<List<BlockInfo<*,*>>> = typeReference
}
