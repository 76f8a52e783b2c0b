package o;

import androidx.compose.ui.input.pointer.PointerEventPass;

/**
 * Node that receives pointer events for each dispatch pass. Both flags default to false.
 */
public interface PointerInputHandler extends BaseNode {
    void processPointerEvent(PointerEventData event, PointerEventPass pass, long size);

    void reset();

    default boolean isDispatchDisabled() {
        return false;
    }

    default boolean isHandlingLayout() {
        return false;
    }
}
