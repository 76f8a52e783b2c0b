/*
 * Emits the loader's data source, converted by Jackson into the type the reference describes.
 */
package common

suspend fun kotlinx.coroutines.flow.FlowCollector<Any?>.emitConvertedSource(
    loader: com.prirero.android.models.ds.SourceLoader,
    reference: com.fasterxml.jackson.core.type.TypeReference<*>
) {
    emit(com.prirero.android.utils.ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, reference))
}
