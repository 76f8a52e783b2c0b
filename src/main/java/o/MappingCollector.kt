/*
 * Casts each emitted value to CheckedValue, applies transform through applyTransform, and forwards
 * the result to the wrapped collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(
    private val collector: FlowCollector<Any>,
    private val transform: suspend (Any) -> Any
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        collector.emit((value as CheckedValue).applyTransform(transform))
    }
}
