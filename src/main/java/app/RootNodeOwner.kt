/*
 * Wraps OuterNodeLookup's node for rootNode in a TreeNode; a null result throws.
 */
package app

import androidx.compose.ui.node.LayoutNode

class RootNodeOwner(val rootNode: LayoutNode) {
    fun unmergedRootNode(): TreeNode {
        val outerNode = OuterNodeLookup.find(rootNode)!!

        return TreeNode(outerNode, false)
    }
}
