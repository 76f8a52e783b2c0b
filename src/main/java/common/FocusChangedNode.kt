package common

import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.focus.FocusEventModifierNode as FocusStateListener
import androidx.compose.ui.focus.FocusState as FocusStatus

internal class FocusChangedNode(var onChanged: (FocusStatus) -> Unit) : Modifier2.Node(),
    FocusStateListener {

    /**
     * Every state change is forwarded with no filtering of repeats.
     */
    override fun onFocusEvent(state: FocusStatus) {
        onChanged(state)
    }
}
