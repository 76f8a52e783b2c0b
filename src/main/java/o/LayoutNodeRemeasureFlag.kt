package o

import androidx.compose.ui.node.LayoutNode

/** Allows the node to be measured more than once. */
object LayoutNodeRemeasureFlag : Function1<LayoutNode, Unit> {

    override fun invoke(layoutNode: LayoutNode) {
        // Set by composeLayoutNode only when it first inserts the node.
        layoutNode.canMultiMeasure = true
    }
}
