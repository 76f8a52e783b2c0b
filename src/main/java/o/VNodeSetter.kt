/*
 * Applies insert, remove, clear and move edits from ValueHistory to a tree of VNodes. Edits act on
 * the child list of the current node, or of the root when clearing, and raise an error when that
 * node is not a VNodeGroup. Inserts and moves call the group's onChanged callback afterwards.
 */
package o

class VNodeSetter(node: VNode) : ValueHistory<VNode>(node) {
    override fun onCreate(index: Int, node: VNode) {
        // Nodes are attached in insertAt
    }

    /**
     * An index inside the child list inserts before the child there; any larger index appends.
     */
    override fun insertAt(index: Int, node: VNode) {
        val vNode = node
        val current = current
        if (current is VNodeGroup) {
            if (index < current.children.size) {
                current.children.add(index, vNode)
            } else {
                current.children.add(vNode)
            }
            // The inserted node records the group's id as its parent before listeners hear of the
            // change.
            vNode.setParentId(current.groupId)
            current.onChanged?.invoke()
        } else {
            error("Cannot only insert VNode into Group")
        }
    }

    override fun removeAt(index: Int, count: Int) {
        val current = current
        if (current is VNodeGroup) {
            current.removeRange(index, count)
        } else {
            error("Cannot only insert VNode into Group")
        }
    }

    override fun clearAll() {
        val root = root
        if (root is VNodeGroup) {
            root.removeRange(0, root.children.size)
        } else {
            error("Cannot only insert VNode into Group")
        }
    }

    override fun moveNodes(from: Int, to: Int, count: Int) {
        val current = current
        if (current is VNodeGroup) {
            if (from > to) {
                var target = to
                repeat(count) {
                    val node = current.children[from]
                    current.children.removeAt(from)
                    current.children.add(target, node)
                    target++
                }
            } else {
                repeat(count) {
                    val node = current.children[from]
                    current.children.removeAt(from)
                    // Each removal shifts later children down, so reinserting at to - 1 puts the
                    // node just before the original target. Example: [a,b,c,d] with from 0, to 3
                    // and count 1 gives [b,c,a,d].
                    current.children.add(to - 1, node)
                }
            }
            current.onChanged?.invoke()
        } else {
            error("Cannot only insert VNode into Group")
        }
    }

}
