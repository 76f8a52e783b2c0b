package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.MotionDurationScale
/**
 * A coroutine context element that reports a scale factor, `1.0f` until changed.
 */
class ScaleContextElement : MotionDurationScale {
    /**
     * Holds the scale factor reported by [scaleFactor].
     */
    @JvmField
    val scaleState: MutableState<Float> = mutableStateOf(1.0f)

    /**
     * Read on every access, so changes to scaleState take effect at once.
     */
    override val scaleFactor: Float
        get() = scaleState.value

}
