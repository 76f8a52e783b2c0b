/*
 * Wraps a lambda in an OnBackPressedCallback, registers it with the given dispatcher and returns
 * it so the caller can later enable, disable or remove it.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.activity.OnBackPressedCallback

import androidx.activity.OnBackPressedDispatcher

object ActionDispatcher {
    @JvmStatic
    fun addBackCallback(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner?,
        enabled: Boolean,
        onBackPressed: (OnBackPressedCallback) -> Unit
    ): OnBackPressedCallback {
        // The callback starts enabled or disabled as [enabled] says.
        val callback = object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = onBackPressed(this)
        }
        // With an owner, registration follows that owner's lifecycle. Without one, the callback
        // stays registered until the caller removes it.
        if (owner != null) {
            dispatcher.addCallback(owner, callback)
        } else {
            dispatcher.addCallback(callback)
        }
        return callback
    }

}
