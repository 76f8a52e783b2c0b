package o

/** Removes the back-press callback when disposed. */
class PasswordResetDisposable(private val effect: ResetPasswordEffect) : c4 {

    /**
     * This runs on dispose and detaches the callback from the dispatcher.
     */
    override fun ProtoBufTypeBuilder() {
        effect.effectTypeIsVoIP()
    }
}
