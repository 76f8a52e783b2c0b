package o;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;

public interface LoadListener extends DelegatableNode{
    /**
     * Receives a LayoutCoordinates on load and also carries DelegatableNode's contract.
     */
    void onLoad(LayoutCoordinates coordinates);
}
