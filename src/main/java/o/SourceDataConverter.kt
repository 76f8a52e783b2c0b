/*
 * Emits exactly one map per invocation by converting the loader's dataSource.source object with
 * Jackson's convertValue from ObjectMapperFactory.objectMapper(), rather than by parsing text; a
 * value that cannot be converted throws before anything is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataConverter(
    private val loader: SourceLoader,
    private val reference: TypeReference<Map<String, Any?>>
) {
    suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>>) {
        collector.emit(
            ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference)
        )
    }
}
