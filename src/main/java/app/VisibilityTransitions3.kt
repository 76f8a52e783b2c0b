package app

import androidx.compose.animation.core.SpringSpec as SpringAnimationSpec
import androidx.compose.animation.core.Transition as StateTransition
import androidx.compose.runtime.Composer as UiComposer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

object VisibilityTransitions3 : Lambda<SpringAnimationSpec<Float>>(3), Function3<StateTransition.Segment<*>, UiComposer, Int, SpringAnimationSpec<Float>> {

    override fun invoke(
        p1: StateTransition.Segment<*>,
        p2: UiComposer,
        p3: Int
    ): SpringAnimationSpec<Float> {
        // Every segment gets the same spring. The segment argument is never read.
        p2.startReplaceableGroup(-895531546)
        // A new spec is built on each call and is not remembered.
        val spec = SpringAnimationSpec<Float>(1.0f, 1500.0f, null)
        p2.endReplaceableGroup()

        return spec
    }
}
