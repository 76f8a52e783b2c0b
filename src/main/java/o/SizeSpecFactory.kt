package o

import androidx.compose.runtime.State as ValueState
import androidx.compose.ui.geometry.Size as SizeSpec

class SizeSpecFactory(private val width: ValueState<Float>, private val height: ValueState<Float>) : () -> SizeSpec {
    /**
     * Reads both states on every call, so each spec reflects the current size.
     */
    override fun invoke(): SizeSpec =
        SizeSpec(
            this.width.value.toFloat(),
            this.height.value.toFloat()
        )
}
