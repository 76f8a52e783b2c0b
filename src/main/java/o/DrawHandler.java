/*
 * Compose node hook that paints into a content draw scope, with an optional attach callback.
 */
package o;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DelegatableNode;

public interface DrawHandler extends DelegatableNode {
    void draw(ContentDrawScope paintScope);

    default void onAttached() {
    }
}
