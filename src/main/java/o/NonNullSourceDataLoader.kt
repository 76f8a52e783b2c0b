/*
 * Converts the loader's data source object to the type given by typeRef using the shared object
 * mapper, then emits that single result to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class NonNullSourceDataLoader(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Any>
) {

    suspend fun load(collector: FlowCollector<Any>) {
        val result = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef)
        collector.emit(result)
    }
}
