/*
 * Holds layout bounds along the main and cross axes instead of width and height, so code that
 * works for either orientation can use one shape; the secondary constructor converts a Constraints
 * into this form and toConstraints converts back.
 */
package o

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.LayoutOrientation.Horizontal

/**
 * Constraints expressed along the main and cross axes of a [LayoutOrientation].
 */
data class AxisConstraints(
    val mainMin: Int,
    val mainMax: Int,
    val crossMin: Int,
    val crossMax: Int
) {
    /**
     * Horizontal maps main to width and cross to height, and any other orientation swaps them,
     * e.g. for vertical, minHeight 10 becomes mainMin 10.
     */
    constructor(
        constraints: Constraints,
        orientation: LayoutOrientation
    ) : this(
        mainMin = if (orientation == Horizontal) constraints.minWidth else constraints.minHeight,
        mainMax = if (orientation == Horizontal) constraints.maxWidth else constraints.maxHeight,
        crossMin = if (orientation == Horizontal) constraints.minHeight else constraints.minWidth,
        crossMax = if (orientation == Horizontal) constraints.maxHeight else constraints.maxWidth
    )

    /**
     * Applies the constructor's mapping in reverse, so pass the same orientation that built this
     * instance.
     */
    fun toConstraints(
        orientation: LayoutOrientation
    ) = if (orientation == Horizontal) {
        createConstraints(
            minWidth = mainMin,
            maxWidth = mainMax,
            minHeight = crossMin,
            maxHeight = crossMax
        )
    } else {
        createConstraints(
            minWidth = crossMin,
            maxWidth = crossMax,
            minHeight = mainMin,
            maxHeight = mainMax
        )
    }
}
