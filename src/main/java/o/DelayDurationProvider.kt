/*
 * Derives an animation's total length in nanoseconds from the two millisecond values that
 * implementers supply.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
/** Animation that lasts its delay plus its duration. */
interface DelayDurationProvider<V : AnimationVector> : VectorizedFiniteAnimationSpec<V> {
    fun duration(): Int
    fun delay(): Int

    /**
     * Converts milliseconds to nanoseconds: a delay of 100 and a duration of 300 give 400,000,000
     * ns.
     */
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V) = (delay() + duration()).toLong() * 1_000_000L
}
