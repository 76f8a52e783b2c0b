/*
 * Holds one shared spring spec and one distance for sheets, each built once and handed out by an
 * accessor.
 */
package o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Stable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.unit.Dp

@Stable
@ExperimentalMaterialApi
internal object SheetDefaults {

    /**
     * A damping ratio of 1 lets the sheet settle without bouncing.
     */
    private val sheetAnimationSpec: SpringSpec<Float> = SpringSpec(1.0f, 50.0f, 0.001f)

    /**
     * Holds the plain dp number 4, not a pixel count.
     */
    private val sheetDistance: Float = Dp(4.0f).value

    fun distance(): Float {
        return sheetDistance
    }

    @ExperimentalMaterialApi
    fun animationSpec(): SpringSpec<Float> {
        return sheetAnimationSpec
    }
}
