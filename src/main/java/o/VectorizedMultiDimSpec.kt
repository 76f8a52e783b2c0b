/*
 * Animates a multi-dimensional vector by running each dimension through its own one-dimensional
 * spec, which it looks up by index in dimensionSpecs. Value, velocity and end-velocity results are
 * written into vectors that are created on first use and then reused. Each call therefore
 * overwrites and returns the same object as the previous call of that kind. The duration is the
 * longest of the per-dimension durations.
 */
package o

import kotlin.math.max

internal class VectorizedMultiDimSpec<V : AnimationVector>(
    private val dimensionSpecs: Future
) : VectorizedAnimationSpec<V> {

    /**
     * Holds the return values to avoid re-allocating new values.
     */
    private lateinit var valueVector: V
    /**
     * Each cached vector is created from the first call's input, so its size fixes how many
     * dimensions every later call fills.
     */
    private lateinit var velocityVector: V
    private lateinit var endVelocityVector: V

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.newVector() as V
        }

        // The loop bound comes from the cached vector, not from the inputs, so the inputs need at
        // least that many dimensions.
        for (i in 0 until valueVector.size) {
            valueVector[i] = dimensionSpecs[i].getValueFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return valueVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialVelocity.newVector() as V
        }

        for (i in 0 until velocityVector.size) {
            velocityVector[i] = dimensionSpecs[i].getVelocityFromNanos(
                playTimeNanos,
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return velocityVector
    }

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var maxDuration = 0L
        for (i in 0 until initialValue.size) {
            // For example, per-dimension durations of 200 ms and 350 ms give 350 ms, so no
            // dimension is cut short; a vector with no dimensions gives 0.
            maxDuration = max(
                maxDuration,
                dimensionSpecs[i].getDurationNanos(
                    initialValue[i],
                    targetValue[i],
                    initialVelocity[i]
                )
            )
        }
        return maxDuration
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (!::endVelocityVector.isInitialized) {
            endVelocityVector = initialVelocity.newVector() as V
        }

        for (i in 0 until endVelocityVector.size) {
            endVelocityVector[i] = dimensionSpecs[i].getEndVelocity(
                initialValue[i],
                targetValue[i],
                initialVelocity[i]
            )
        }
        return endVelocityVector
    }

    /**
     * Wraps one float spec so that every index returns it, which applies the same animation to all
     * dimensions.
     */
    constructor(
        spec: VectorizedFloatAnimationSpec
    ) : this((object : Future {
        override fun get(index: Int): VectorizedFloatAnimationSpec {
            return spec
        }
    }))
}
