package o

import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.MotionDurationScale as DurationScale

/**
 * A coroutine context element that reports a scale factor, `1.0f` until changed.
 */
class ScaleContextElement : DurationScale {
    /**
     * Holds the scale factor reported by [scaleFactor].
     */
    @JvmField
    val scaleState: MutableValue<Float> = mutableStateOf(1.0f)

    /**
     * Read on every access, so changes to scaleState take effect at once.
     */
    override val scaleFactor: Float
        get() = scaleState.value

}
