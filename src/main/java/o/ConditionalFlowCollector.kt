package o

import kotlinx.coroutines.flow.FlowCollector

class ConditionalFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val start: FlowStateSource,
) : FlowCollector<Boolean> {
    /**
     * The holder is looked up again on every emission, so each value is checked against the state
     * at that moment.
     */
    override suspend fun emit(value: Boolean) {
        // Forwards the value only while the holder resolved through the dispatcher has a value
        val conditional = FlowStateSource.dispatch(
            arrayOf<Any?>(start),
            -588182704,
            588182706,
            System.currentTimeMillis().toInt(),
        ) as ValueHolder
        if (conditional.value != null) {
            collector.emit(value)
        }
    }
}
