/*
 * Converts the loader's data source object into the type reference's type with Jackson and emits
 * the result once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataLoader(
    private val loader: SourceLoader,
    private val typeReference: TypeReference<*>
) {
    suspend fun load(collector: FlowCollector<Any?>) {
        val flow = loader.dataSource.source
        val objectMapper = ObjectMapperFactory.objectMapper()
        // convertValue maps object to object with no JSON string step, and it throws if the source
        // does not fit the target type.
        val data = objectMapper.convertValue(flow, typeReference)
        collector.emit(data)
    }
}
