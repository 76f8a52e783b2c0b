package o

import androidx.compose.runtime.DisposableEffectResult as c4

/** Removes the back-press callback when disposed. */
class PasswordResetDisposable(private val effect: ResetPasswordEffect) : c4 {

    /**
     * This runs on dispose and detaches the callback from the dispatcher.
     */
    override fun dispose() {
        effect.remove()
    }
}
