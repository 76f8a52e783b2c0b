/*
 * Wraps a Boolean flow so that each collector receives only its true values, filtered through
 * VisibleStateCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibleStateFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(VisibleStateCollector(collector))
    }
}
