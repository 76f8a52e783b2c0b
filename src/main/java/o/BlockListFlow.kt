/*
 * Adapts a flow of strings into a flow of block lists: each collect call collects the wrapped
 * string flow through a StringToValueCollector built from the downstream collector and this type
 * reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockListFlow(
    private val flow: Flow<String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(
            StringToValueCollector(
                collector,
                typeReference
            )
        )
    }

}
