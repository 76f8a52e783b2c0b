package o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Stable

@Stable
@ExperimentalMaterialApi
internal object SheetDefaults {

    /**
     * Shared instances created once and returned unchanged by the accessors below.
     */
    private val sheetAnimationSpec: AnimationBounds<Float> = AnimationBounds(1.0f, 50.0f, 0.001f)

    private val sheetDistance: Float = DpUnits.fromFloat(4.0f)

    fun distance(): Float {
        return sheetDistance
    }

    @ExperimentalMaterialApi
    fun animationSpec(): AnimationBounds<Float> {
        return sheetAnimationSpec
    }
}
