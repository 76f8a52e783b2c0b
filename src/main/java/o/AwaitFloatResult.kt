package o

import kotlin.jvm.internal.Ref

/**
 * Returns the distance the scope actually consumed, which can be less than value.
 */
suspend fun awaitFloatResult(
    internalMonotonicFrameClock: ScrollableTarget,
    value: Float,
    spec: MotionSpec<Float>,
): Float {
    val ref = Ref.FloatRef()
    ScrollableTarget.scroll(internalMonotonicFrameClock) {
        val scope = this
        ValueAnimations.animate(0.0F, value, 0.0F, spec) { current, _ ->
            // Adds what the scope consumed of the step since the last frame
            ref.element += scope.scrollBy(current - ref.element)
        }
    }
    return ref.element
}
