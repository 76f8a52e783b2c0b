/*
 * Event bus backed by one hot shared flow. Subscribers collect events(), while emit and tryEmit
 * push to all current collectors without replay.
 */
package app

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedFlowEventBus : EventBus {

    /**
     * Holds up to 16 events for slow collectors and then drops the oldest, so emit never suspends
     * and tryEmit always returns true.
     */
    private val events = MutableSharedFlow<BusEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun events(): Flow<BusEvent> = events

    override suspend fun emit(started: BusEvent) {
        events.emit(started)
    }

    override fun tryEmit(started: BusEvent) = events.tryEmit(started)
}
