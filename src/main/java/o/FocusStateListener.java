/*
 * Declares a delegatable node that is told when its focus state changes.
 */
package o;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.node.DelegatableNode;

public interface FocusStateListener extends DelegatableNode {
    void onFocusStateChanged(FocusState state);
}
