package o

import androidx.activity.OnBackPressedCallback as CoroutineContextElementDefaultImpls
import androidx.compose.runtime.State as findFragmentByTag

/** Back-press callback that invokes the latest dismiss action. */
class ResetPasswordEffect internal constructor(
    enabled: Boolean,
    private val onDismiss: findFragmentByTag<() -> Unit>
) : CoroutineContextElementDefaultImpls(enabled) {

    /**
     * The holder is read on each press, so the newest dismiss action runs.
     */
    override fun handleOnBackPressed() {
        onDismiss.value.invoke()
    }
}
