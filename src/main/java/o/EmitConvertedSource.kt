/*
 * Converts the loader's data source value into the requested type with the factory's mapper and
 * emits it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitConvertedSource(
    sourceLoader: SourceLoader,
    typeReference: TypeReference<Any?>
) {
    val source = sourceLoader.dataSource.source
    // convertValue works on the object directly, not on JSON text.
    val converted = ObjectMapperFactory.getObjectMapper()
        .convertValue(source, typeReference)
    emit(converted)
}
