/*
 * Mutable holder for one Compose LayoutNode reference, null until assigned.
 */
package o;

import androidx.compose.ui.node.LayoutNode;

public final class LayoutNodeHolder {
    public LayoutNode layoutNode;
}
