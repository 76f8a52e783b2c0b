package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
class Rating(
    var onChange: (FocusState) -> Unit
) : Modifier.Node(), FocusEventModifierNode {
    /**
     * This starts null, so the first value always reaches onChange.
     */
    private var current: FocusState? = null

    // Calls [onChange] only when the value differs from the last one seen
    override fun onFocusEvent(value: FocusState) {
        if (current != value) {
            current = value
            onChange(value)
        }
    }
}
