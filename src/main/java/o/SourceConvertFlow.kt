/*
 * Emits one value: the loader's data source converted to the requested type with convertValue,
 * without any request or cache lookup.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any>.SourceConvertFlow(loader: SourceLoader, reference: TypeReference<Any>) {
    emit(ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference))
}
