package o

/**
 * Invalidates the first layer found on this holder's [Node] or, failing that, on the
 * nodes reached through [Node.nextLinkedNode]. Does nothing while the node chain is not
 * attached.
 */
internal fun TrHelperHolder.invalidateLayers() {
    if (!nodeChain.isAttached()) return

    var node: Node? = requireNode(this as NodeOwner, 1)

    while (node != null) {
        // Only the first layer found is invalidated; a chain with no layers does nothing.
        node.layer?.let {
            it.invalidate()
            return
        }
        node = node.nextLinkedNode
    }
}
