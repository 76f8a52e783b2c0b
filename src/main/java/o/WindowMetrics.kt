/*
 * Wraps window bounds taken from a Rect. Equality and hash code depend only on those bounds, and
 * toString rebuilds a Rect to print them.
 */
package o

import android.graphics.Rect

class WindowMetrics private constructor(private val bounds: Bounds) {

    constructor(rect: Rect) : this(Bounds(rect))

    override fun toString(): String {
        return "WindowMetrics { bounds: ${Rect(bounds.left, bounds.top, bounds.right, bounds.bottom).toString()} }"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as WindowMetrics
        return bounds == other.bounds
    }

    override fun hashCode(): Int {
        return bounds.hashCode()
    }

}
