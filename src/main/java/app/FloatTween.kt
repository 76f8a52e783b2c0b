/*
 * Defines a float animation spec that waits delayMillis, then eases from the initial to the target
 * value over durationMillis. Value and velocity both derive from the same play time clamped to
 * whole milliseconds, and velocity is estimated from two value samples one millisecond apart.
 */
package app

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.ui.util.lerp

class FloatTween(
    val durationMillis: Int = 300,
    val delayMillis: Int = 0,
    private val easing: Easing = FastOutSlowInEasing
) : FloatAnimationSpec {

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Play time is cut to whole milliseconds, shifted back by the delay and clamped; for
        // example, 450 ms with delay 100 and duration 300 gives 300.
        val clampedPlayTimeMillis = (playTimeNanos / 1_000_000L - delayMillis.toLong()).coerceIn(0L, durationMillis.toLong())
        // A zero duration jumps straight to the end rather than dividing by zero.
        val fraction = if (durationMillis == 0) 1f else clampedPlayTimeMillis.toFloat() / durationMillis.toFloat()
        val valueFraction = easing.transform(fraction.coerceIn(0f, 1f))
        return lerp(initialValue, targetValue, valueFraction)
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long = (delayMillis + durationMillis) * 1_000_000L

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val clampedPlayTimeMillis = (playTimeNanos / 1_000_000L - delayMillis.toLong()).coerceIn(0L, durationMillis.toLong())
        if (clampedPlayTimeMillis < 0L) {
            return 0f
        }
        // During the delay or at the very start, the incoming velocity is returned unchanged.
        if (clampedPlayTimeMillis == 0L) {
            return initialVelocity
        }
        val previous = getValueFromNanos(
            playTimeNanos = (clampedPlayTimeMillis + delayMillis.toLong() - 1L) * 1_000_000L,
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity,
        )
        val current = getValueFromNanos(
            playTimeNanos = (clampedPlayTimeMillis + delayMillis.toLong()) * 1_000_000L,
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity,
        )
        // The value difference over one millisecond times 1000 gives the change per second.
        return (current - previous) * 1_000f // Second div by 1 frame duration in milis
    }
}
