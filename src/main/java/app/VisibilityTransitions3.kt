/*
 * Gives every transition segment the same spring, whatever the segment. It has damping ratio 1, so
 * there is no overshoot, stiffness 1500 and no visibility threshold, and it is built inside its
 * own replaceable group.
 */
package app

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

object VisibilityTransitions3 : Lambda<SpringSpec<Float>>(3), Function3<Transition.Segment<*>, Composer, Int, SpringSpec<Float>> {

    override fun invoke(
        p1: Transition.Segment<*>,
        p2: Composer,
        p3: Int
    ): SpringSpec<Float> {
        p2.startReplaceableGroup(-895531546)
        val spec = SpringSpec<Float>(1.0f, 1500.0f, null)
        p2.endReplaceableGroup()

        return spec
    }
}
