/*
 * Samples a keyframed value between startValue and endValue at a play time given in nanoseconds.
 * The time is converted to milliseconds, shifted by the delay and clamped to the duration. valueAt
 * returns an exact keyframe's value on a hit. Otherwise it finds the nearest keys on each side,
 * eases with the earlier key's curve and interpolates each component. velocityAt derives velocity
 * from two value samples. Both results are written into the lazily created buffers, which are
 * reused between calls.
 */
package o

/**
 * Samples animation keyframes at the given timestamp.
 *
 *  @param keyframes The map of animation keyframes to interpolate.
 *  @param durationFrames The total duration of this animation, in milliseconds.
 *  @param delayFrames The number of milliseconds to wait before starting this animation.
 */
class KeyframeInterpolator<V : ValueVector>(
    private val keyframes: Map<Int, Pair<V, EasingCurve>>,
    private val durationFrames: Int,
    private val delayFrames: Int
) : DurationAnimation<V> {
    /**
     * Result buffer for velocityAt, overwritten on each call.
     */
    private var velocityVector: V? = null
    /**
     * Result buffer for interpolated values, so a previously returned value changes on the next
     * interpolated sample.
     */
    private var valueVector: V? = null

    override fun durationMillis(): Int = durationFrames

    override fun delayMillis(): Int = delayFrames

    override fun valueAt(
        playTime: Long,
        startValue: V,
        endValue: V,
        startVelocity: V
    ): V {
        // Example: a play time of 350_000_000 ns is 350 ms, and with a delay of 100 this becomes
        // 250, then clamped to 0 through duration.
        val playtimeMillis = playTime / 1_000_000L
        val startPlaytimeMillis = playtimeMillis - delayMillis()
        val targetFrames = startPlaytimeMillis.coerceIn(
            minimumValue = 0L,
            maximumValue = durationMillis().toLong()
        ).toInt()

        // An exact hit returns the map's own vector, even at frame 0 or at the duration.
        if (keyframes.containsKey(targetFrames)) {
            return keyframes.getValue(targetFrames).first
        } else {
            // With no keyframe on a side, the segment runs from startValue at 0 with the default
            // curve, or to endValue at the duration.
            var keyframePrevFrame = 0
            var keyframePrevV: V = startValue
            var keyframePrevInterpolator: EasingCurve =
                EasingCurves.defaultCurve()
            var keyframeNextFrame = durationMillis()
            var keyframeNextV: V = endValue

            // Clamping means a target past the end equals the duration and returns endValue here.
            if (targetFrames >= keyframeNextFrame) {
                return endValue
            }

            if (targetFrames <= keyframePrevFrame) {
                return startValue
            }

            // Map order does not matter here. A key below the target and at or after the current
            // previous key replaces it, and a key above the target and at or before the current
            // next key replaces that. Negative keys and keys past the duration are never picked.
            keyframes.forEach { e ->
                val nextFrame = e.key
                val nextV = e.value.first

                if (targetFrames > nextFrame && nextFrame >= keyframePrevFrame) {
                    keyframePrevFrame = nextFrame
                    keyframePrevV = nextV
                    keyframePrevInterpolator = e.value.second
                } else if (targetFrames < nextFrame && nextFrame <= keyframeNextFrame) {
                    keyframeNextFrame = nextFrame
                    keyframeNextV = nextV
                }
            }

            // Example: with a previous key of 100, a next key of 300 and a target of 250, t is
            // 150/200 = 0.75. The divisor is positive because previous < target < next.
            val t = (targetFrames - keyframePrevFrame).toFloat().div(
                keyframeNextFrame - keyframePrevFrame
            )
            val alpha = keyframePrevInterpolator.transform(t)

            initVectors(startValue)
            for (i in 0 until keyframePrevV.size()) {
                requireNotNull(valueVector).setComponent(
                    i,
                    VectorMath.lerp(
                        keyframePrevV.getComponent(i),
                        keyframeNextV.getComponent(i),
                        alpha
                    )
                )
            }
            return requireNotNull(valueVector)
        }
    }

    /**
     * Creates both buffers together, and only on the first call.
     */
    private fun initVectors(templateVector: V) {
        if (valueVector == null) {
            @Suppress("UNCHECKED_CAST")
            valueVector = templateVector.newVector() as V
            @Suppress("UNCHECKED_CAST")
            velocityVector = templateVector.newVector() as V
        }
    }

    override fun velocityAt(
        playTime: Long,
        startValue: V,
        endValue: V,
        startVelocity: V
    ): V {
        val playtimeMillis = playTime / 1_000_000L
        val startPlaytimeMillis = playtimeMillis - delayMillis()
        // This is the same time mapping as valueAt, kept as a Long.
        val targetFrames = startPlaytimeMillis
            .coerceIn(
                minimumValue = 0L,
                maximumValue = durationMillis().toLong()
            )

        // There are no previous frame values for frame 0.
        if (targetFrames <= 0) return startVelocity

        // Velocity comes from two value samples taken 1 ms apart, at target minus one and at
        // target. The first sample is copied, as the second call may reuse the returned vector.
        val previousValue = VectorAnimations.valueAtMillis(
            this,
            targetFrames.minus(other = 1L),
            startValue,
            endValue,
            startVelocity,
        ).let { sample ->
            @Suppress("UNCHECKED_CAST")
            val copy = sample.newVector() as V
            for (i in 0 until sample.size()) copy.setComponent(i, sample.getComponent(i))
            copy
        }
        val nextValue = VectorAnimations.valueAtMillis(
            this,
            targetFrames,
            startValue,
            endValue,
            startVelocity
        )

        // The two samples are one millisecond apart; 1000 scales the difference to per second.
        val deltaSeconds = 1000f
        initVectors(startValue)
        // Example: component samples of 2.0 and 2.5 give 0.5 × 1000 = 500 per second.
        for (i in 0 until previousValue.size()) {
            requireNotNull(velocityVector).setComponent(
                i,
                nextValue.getComponent(i).minus(other = previousValue.getComponent(i))
                    .times(deltaSeconds)
            )
        }

        return requireNotNull(velocityVector)
    }
}
