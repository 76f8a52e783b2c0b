/*
 * Declares a Compose delegatable node that takes key events in a pre-event callback and a main
 * callback, each returning a boolean.
 */
package o;

import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.node.DelegatableNode;

public interface KeyEventHandler extends DelegatableNode {
    boolean onKeyEvent(KeyEvent keyEventData);

    boolean onPreKeyEvent(KeyEvent keyEventData);
}
