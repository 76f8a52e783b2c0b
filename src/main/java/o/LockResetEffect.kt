/*
 * Provides a Compose effect that re-evaluates a LockHolder's lock state each time the current
 * lifecycle reaches a chosen event. It also has helpers to test a LockState and to find a
 * Context's Activity.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun LockState.isLocked(): Boolean {
    return when (this) {
        LockState.Unlocked -> false
        is LockState.Locked -> locked
    }
}

@Composable
fun LockResetEffect(holder: LockHolder, event: Lifecycle.Event = Lifecycle.Event.ON_RESUME) {

    // Copied because the observer's own parameter named event shadows this one.
    val activityEvent = event

    // Remembered per holder, so recomposition reuses one observer instead of building a new one
    // each time.
    val listener = androidx.compose.runtime.remember(holder) {
        object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == activityEvent) {
                    // Only a state other than Unlocked is refreshed from holder.value(); Unlocked
                    // stays as it is.
                    if (holder.lockState.value != LockState.Unlocked)
                        holder.lockState.value = holder.value()
                }
            }
        }
    }

    val lifecycle = androidx.compose.ui.platform.LocalLifecycleOwner.current.lifecycle

    // Runs again when the lifecycle or the observer changes, and the previous LockDisposable
    // removes the old registration first.
    DisposableEffect(lifecycle, listener) {
        lifecycle.addObserver(listener)
        LockDisposable(lifecycle, listener)
    }
}

fun Context.findActivity(): Activity {
    var context = this
    // Follows baseContext links until an Activity turns up. A chain that ends in a context that is
    // not a wrapper throws.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}
