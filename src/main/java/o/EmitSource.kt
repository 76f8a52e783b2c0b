/*
 * Converts the loader's data source into the type named by the reference with the shared mapper,
 * then emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitSource(
    loader: SourceLoader,
    reference: TypeReference<Any>
) {
    val o = ObjectMapperFactory.objectMapper().convertValue(
        loader.dataSource.source, reference
    )

    emit(o)
}
