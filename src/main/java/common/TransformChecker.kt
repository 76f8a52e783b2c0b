package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether a notification is left out: while the app is on screen the user is in it already, and
 * the notification's urls are handed to it instead (UrlLogger).
 */
object TransformChecker {
    @JvmStatic
    fun shouldSuppressNotification(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
