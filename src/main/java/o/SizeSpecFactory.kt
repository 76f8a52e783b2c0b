/*
 * Builds a new Size from the current width and height state values each time it is invoked, so it
 * reflects changes.
 */
package o

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
class SizeSpecFactory(private val width: State<Float>, private val height: State<Float>) : () -> Size {
    override fun invoke(): Size =
        Size(
            this.width.value,
            this.height.value
        )
}
