/*
 * Starts two sibling coroutines in the receiver scope: one reports a press and its release, and
 * the other forwards axis drag events to the callbacks.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchObservers(
    runner: CodecRunner,
    callbacks: GestureCallbacks
): Job {
    launch {
        runner.handleGestures {
            val down = awaitFirstPress()
            callbacks.onPress()

            // Keep reading events while the first pointer is still pressed.
            var event = awaitNextEvent()
            // Other pointers' events do not end the loop; release fires only when no change for
            // the first pointer is still pressed.
            while (event.changes.any { change ->
                    change.id == down.id && change.pressed
                }
            ) {
                event = awaitNextEvent()
            }
            callbacks.onRelease()
        }
    }
    // Only the drag job is returned, so cancelling it leaves the press coroutine running.
    return launch {
        runner.trackAxisDrag(
            { offset -> callbacks.onDragStart(offset.packedValue) },
            { callbacks.onDragEnd() },
            { callbacks.onDragCancel() },
            { _, amount -> callbacks.onDrag(amount.packedValue) }
        )
    }
}
