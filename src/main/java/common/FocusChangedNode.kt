/*
 * A modifier node that passes every focus event's state to onChanged, which can be replaced.
 */
package common

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
internal class FocusChangedNode(var onChanged: (FocusState) -> Unit) : Modifier.Node(),
    FocusEventModifierNode {

    override fun onFocusEvent(state: FocusState) {
        onChanged(state)
    }
}
