package o

import kotlin.math.abs

/**
 * Returns whether the node of [segment] has an entry for the root key or, failing that, for the fallback key.
 * The node is expanded and stored back on [segment] before each lookup when both allow it.
 */
fun checkRoute(segment: RouteSegment): Boolean {
    // Expanding also stores the result on the segment, so later reads of segment.node see the
    // expanded node.
    val node: Node = if (segment.hasNested && segment.node.expandable) {
        segment.node.expand().also { segment.setNode(it) }
    } else {
        segment.node
    }

    // The fallback key is tried only when the root key is missing; the node is read again, and
    // possibly expanded again, first.
    if (node.find(RouteKeys.rootKey) { false } == null) {
        val nextNode: Node = if (segment.hasNested && segment.node.expandable) {
            segment.node.expand().also { segment.setNode(it) }
        } else {
            segment.node
        }
        if (nextNode.find(RouteKeys.fallbackKey) { false } == null) {
            return false
        }
    }
    return true
}

/**
 * Returns true for fewer than two segments; otherwise combines the absolute deltas
 * between neighbouring segment positions and compares the components of the result.
 */
fun isWithinDistance(path: List<RouteSegment>): Boolean {
    // Fewer than two points need no comparison.
    if (path.size < 2) return true

    /*
     * Pairs each segment with its preceding segment and stores the absolute
     * x and y deltas of their positions as one packed value.
     */
    val distances: List<Draws> = if (path.size == 0 || path.size == 1) {
        emptyList()
    } else {
        buildList {
            var previousSegment = path.first()
            // n segments give n-1 deltas, for example positions (0,0), (3,4), (1,4) give (3,4)
            // then (2,0).
            for (i in 1..path.lastIndex) {
                val currentSegment = path[i]
                val dx = abs(
                    Draws.xComponent(previousSegment.position().packedValue()) -
                        Draws.xComponent(currentSegment.position().packedValue())
                )
                val dy = abs(
                    Draws.yComponent(previousSegment.position().packedValue()) -
                        Draws.yComponent(currentSegment.position().packedValue())
                )
                // dx fills the high 32 bits and dy the low 32 bits; the mask keeps dy out of the
                // high half.
                add(
                    Draws.wrap(
                        Draws.fromBits((dx.toBits().toLong() shl 32) or (dy.toBits().toLong() and 0xffffffffL))
                    )
                )
                previousSegment = currentSegment
            }
        }
    }

    // Reduce all deltas into a single packed value.
    val maxPackedValue = if (distances.size == 1) {
        distances.first().value
    } else {
        if (distances.isEmpty()) {
            throw UnsupportedOperationException("Empty collection can't be reduced.")
        }

        val firstPackedDelta = distances.first()

        var result: Draws = firstPackedDelta

        // Folds each later delta into the running result with Draws.combine, starting from the
        // first delta.
        for (i in 1..distances.lastIndex) {
            val packedDelta = distances[i].value

            result = Draws.wrap(
                Draws.combine(result.value,packedDelta)
            )
        }

        result.value
    }
    return Draws.firstComponent(maxPackedValue) < Draws.threshold(maxPackedValue)
}
