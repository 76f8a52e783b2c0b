package app

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/** Suspends until no pointer of the current event is pressed any more. */
internal suspend fun AwaitPointerEventScope.awaitAllPointersUp() {
    // Returns at once when nothing is pressed; otherwise awaitPointerEvent would wait for an
    // unrelated later event.
    if (!currentEvent.changes.any { it.pressed }) {
        return
    }

    do {
        val event = awaitPointerEvent(PointerEventPass.Final)

        val anyPointersDown = event.changes.any { it.pressed }
    } while (anyPointersDown)
}

/**
 * Runs [block] repeatedly while the caller is active, waiting for all pointers to be
 * released after each run or after a cancelled run.
 */
internal suspend fun PointerInputScope.runPointerBlock(block: suspend AwaitPointerEventScope.() -> Unit) {
    // Captured outside awaitPointerEventScope so the checks below test the caller's coroutine.
    val coroutineScope = coroutineContext
    awaitPointerEventScope {
        while (true) {
            try {
                if (coroutineScope.isActive) {
                    block()
                    awaitAllPointersUp()
                } else {
                    return@awaitPointerEventScope
                }
            } catch (ex: CancellationException) {
                if (coroutineScope.isActive) {
                    awaitAllPointersUp()
                } else {
                    throw ex
                }
            }
        }
    }
}
