/*
 * Declares a node that takes pointer events for each pass along with a size and can be reset; both
 * default queries return false.
 */
package o;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;

public interface PointerInputHandler extends DelegatableNode {
    void processPointerEvent(PointerEvent event, PointerEventPass pass, long size);

    void reset();

    default boolean isDispatchDisabled() {
        return false;
    }

    default boolean isHandlingLayout() {
        return false;
    }
}
