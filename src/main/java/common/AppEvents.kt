package common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The events that app scripts answer with ({"method": ..., "params": ...}); whoever runs the
 * app's functions collects them.
 */
object AppEvents {
    private val flow = MutableSharedFlow<Map<String, Any?>>(extraBufferCapacity = 64)

    @JvmStatic
    val events: SharedFlow<Map<String, Any?>> = flow.asSharedFlow()

    @JvmStatic
    fun send(event: Map<String, Any?>) {
        flow.tryEmit(event)
    }
}
