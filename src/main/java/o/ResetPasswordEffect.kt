package o

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State
/** Back-press callback that invokes the latest dismiss action. */
class ResetPasswordEffect internal constructor(
    enabled: Boolean,
    private val onDismiss: State<() -> Unit>
) : OnBackPressedCallback(enabled) {

    /**
     * The holder is read on each press, so the newest dismiss action runs.
     */
    override fun handleOnBackPressed() {
        onDismiss.value.invoke()
    }
}
