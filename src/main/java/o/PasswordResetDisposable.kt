package o

import androidx.compose.runtime.DisposableEffectResult
/** Removes the back-press callback when disposed. */
class PasswordResetDisposable(private val effect: ResetPasswordEffect) : DisposableEffectResult {

    /**
     * This runs on dispose and detaches the callback from the dispatcher.
     */
    override fun dispose() {
        effect.remove()
    }
}
