package o

/**
 * A coroutine context element that reports a scale factor, `1.0f` until changed.
 */
class ScaleContextElement : DurationScale {
    /**
     * Holds the scale factor reported by [scale].
     */
    @JvmField
    val scaleState: MutableValue<Float> = StateFlows.create(1.0f)

    /**
     * Read on every access, so changes to scaleState take effect at once.
     */
    override val scale: Float
        get() = scaleState.current()

}
