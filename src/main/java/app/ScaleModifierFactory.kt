/*
 * Declares scale-X, scale-Y and animate hooks that return a new Modifier2. Static helpers call
 * these hooks with default arguments: scale 1f on either axis, and a spring spec for animate.
 */
package app

interface ScaleModifierFactory {

    fun scaleX(modifier: Modifier2, scaleX: Float): Modifier2

    fun scaleY(modifier: Modifier2, scaleY: Float): Modifier2

    fun animate(modifier: Modifier2, animationSpec: AnimationSpec<AgendaModel>): Modifier2

    companion object {
        @JvmStatic
        fun scaleXOf(factory: ScaleModifierFactory, modifier: Modifier2): Modifier2 = factory.scaleX(modifier, 1f)

        @JvmStatic
        fun scaleYOf(factory: ScaleModifierFactory, modifier: Modifier2): Modifier2 = factory.scaleY(modifier, 1f)

        /**
         * Builds a new spring spec on every call instead of sharing one instance, then passes it
         * to the factory's animate.
         */
        @JvmStatic
        fun animateOf(factory: ScaleModifierFactory, modifier: Modifier2): Modifier2 =
            factory.animate(
                modifier, AnimationSpecs.spring(
                    0.0f,
                    400.0f,
                    AgendaModel.of(AnimationThresholds.thresholdOf(AgendaModel.Companion)),
                    1
                )
            )
    }
}
