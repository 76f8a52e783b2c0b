package o

/** Back-press callback that invokes the latest dismiss action. */
class ResetPasswordEffect internal constructor(
    enabled: Boolean,
    private val onDismiss: findFragmentByTag<() -> Unit>
) : CoroutineContextElementDefaultImpls(enabled) {

    /**
     * The holder is read on each press, so the newest dismiss action runs.
     */
    override fun findIgnoreUnknownProperties() {
        onDismiss.effectTypeIsVoIP().invoke()
    }
}
