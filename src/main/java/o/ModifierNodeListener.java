/*
 * Declares a delegatable node that receives a focus state through processProofOfWork.
 */
package o;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.node.DelegatableNode;

public interface ModifierNodeListener extends DelegatableNode {
    void processProofOfWork(FocusState focusState);
}
