package o

import androidx.compose.ui.Modifier as ModifierElement
import androidx.compose.ui.focus.FocusEventModifierNode as ModifierNodeListener
import androidx.compose.ui.focus.FocusState as LayoutValue

class Rating(
    var onChange: (LayoutValue) -> Unit
) : ModifierElement.Node(), ModifierNodeListener {
    /**
     * This starts null, so the first value always reaches onChange.
     */
    private var current: LayoutValue? = null

    // Calls [onChange] only when the value differs from the last one seen
    override fun onFocusEvent(value: LayoutValue) {
        if (current != value) {
            current = value
            onChange(value)
        }
    }
}
