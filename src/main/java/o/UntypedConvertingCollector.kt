package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector. A conversion failure is thrown out of emit and ends collection.
 */
class UntypedConvertingCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<Any>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Convert each value to the referenced type before passing it on
        val convertedValue = ObjectMapperFactory.mapper().convertValue(value, reference)
        collector.emit(convertedValue)
    }
}
