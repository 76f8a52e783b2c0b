package o

/**
 * Configuration of this node, merged with the one of its child node
 * unless this node ignores its children.
 */
internal fun ReToken.errorWithCause(): NodeConfig {
    val child =
        (findChild(
            this,
            8
        ) as? ReToken)?.let {
            // When this config ignores children, the child is dropped and the config returns
            // unmerged.
            if (!config().ignoresChildren) it else null
        } ?: return config()
    // Merges into a copy so this node's own config stays unchanged.
    return config().copy().also {
        it.mergeChild(child.errorWithCause())
    }
}

/**
 * Bounds of this node in the root; nodes carrying the touch target key
 * are padded first.
 */
internal fun ReToken.buildPath(): Action2 {

    if (!node().isActive()) return Action2.empty()

    val error = config()

    if (error.getOrElse(ConfigKeys.touchTargetKey) { null } != null) {
        var cur = requireLayer(
            this,
            8
        )
        if (!cur.isAttached()) {
            return Action2.empty()
        }
        val root = findRoot(cur)
        // The bounds object is cached on the layer and overwritten on each call.
        val reuse = cur.cachedBounds
            ?: MutableBounds().also {
                cur.cachedBounds = it
            }
        val padding = cur.touchPadding(cur.units.toPixels(cur.owner.settings.minimumTouchSize()))
        // Padding widens the measured size on every side.
        reuse.left = -packedWidth(padding)
        reuse.top = -packedHeight(padding)
        reuse.right = cur.measuredWidth() + packedWidth(padding)
        reuse.bottom = cur.measuredHeight() + packedHeight(padding)
        // Maps the rect into each parent up to the root; any empty result yields empty bounds.
        while (cur != root) {
            cur.rectInParent(reuse, false, true)
            if (reuse.isEmpty()) return Action2.empty()
            cur = cur.parentLayer!!
        }
        return Action2(reuse.left, reuse.top, reuse.right, reuse.bottom)
    }

    val layer: Coordinates = requireLayer(
        this,
        8
    )
    return Coordinates.boundsOf(findRoot(layer), layer)
}
