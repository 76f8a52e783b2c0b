/*
 * Converts a measured rectangle into a dp-based Action2, and tests whether a packed offset falls
 * inside one.
 */
package o

fun Transformer.toDpRect(): Action2 {
    val rect = RectMeasurer.measure(this)
    // A packed offset keeps x in the high 32 bits and y in the low 32 bits.
    return GeometryUtils.toRect(
        topLeft = toDp(
            PackedOffset.create(
                (rect.left.toBits().toLong() shl 32) or (rect.top.toBits().toLong() and 0xffffffffL)
            )
        ),
        bottomRight = toDp(
            PackedOffset.create(
                (rect.right.toBits().toLong() shl 32) or (rect.bottom.toBits().toLong() and 0xffffffffL)
            )
        )
    )
}

/**
 * All four edges are inclusive, so a point lying exactly on left, right, top or bottom counts as
 * contained.
 */
fun Action2.containsOffset(offset: Long): Boolean {
    val x = PackedOffset.getX(offset)
    if (left <= x && x <= right) {
        val y = PackedOffset.getY(offset)
        if (top <= y && y <= bottom) {
            return true
        }
    }
    return false
}
