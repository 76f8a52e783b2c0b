/*
 * Holds the latest value and exposes it as a Flow that replays it to each new collector, skipping
 * the initial null. Values sit in a StateFlow, paired with an update counter.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class EffectHolder<T : Any>(initial: T? = null) {
    private val state = MutableStateFlow<Pair<Int, T?>>(Int.MIN_VALUE to initial)
    fun update(value: T) {
        // The counter makes each pair new, so an update with a value equal to the previous one
        // still emits instead of being dropped as a duplicate.
        state.value = (state.value.first + 1) to value
    }

    private class PairValueFlow<T : Any>(private val source: Flow<Pair<Int, T?>>) :
        Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(NonNullValueCollector(collector))
        }

        private class NonNullValueCollector<T : Any>(private val collector: FlowCollector<T>) :
            FlowCollector<Pair<Int, T?>> {

            override suspend fun emit(value: Pair<Int, T?>) {
                value.second?.let {
                    collector.emit(it)
                }
            }

        }
    }

    val flow: Flow<T> = PairValueFlow(state)
}
