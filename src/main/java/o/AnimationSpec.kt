/*
 * Pairs a fixed tween with DelayDurationProvider: the total length is reported as delay plus
 * duration, while value and velocity come from a wrapped VectorizedFloatAnimationSpec.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FloatTweenSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
/**
 * Animation with a fixed duration, delay and timing curve that delegates to a scalar tween built from them.
 */
class AnimationSpec<V : AnimationVector>(
    private val duration: Int = 300,
    private val delay: Int = 0,
    val interpolator: Easing = FastOutSlowInEasing
) : DelayDurationProvider<V> {

    /**
     * One float tween runs on every vector component; times are in milliseconds, so the defaults
     * give a 300 ms run with no delay.
     */
    private val wrapped = VectorizedFloatAnimationSpec<V>(FloatTweenSpec(duration, delay, interpolator))

    override fun duration() = duration
    override fun delay() = delay

    /**
     * playTime is in nanoseconds and is forwarded unchanged.
     */
    override fun getValueFromNanos(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V = wrapped.getValueFromNanos(playTime, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V = wrapped.getVelocityFromNanos(playTime, initialValue, targetValue, initialVelocity)

}
