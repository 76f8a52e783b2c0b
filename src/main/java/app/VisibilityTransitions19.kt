/*
 * Composable lambda that adds a slide to an enter/exit transition. A remembered boolean state
 * decides whether sliding is active. When it is, a pending offset animation labelled with the
 * direction feeds a remembered SlideModifier, which is chained onto the incoming modifier. Each
 * remembered value sits in its own replaceable group, all nested in one outer group.
 */
package app

import androidx.compose.animation.EnterExitState
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class VisibilityTransitions19(
    private val transition: StateTransition<EnterExitState>,
    private val enterSlide: ValueState<SlideSpec>,
    private val exitSlide: ValueState<SlideSpec>,
    private val direction: String
) : Lambda<ComposeModifier>(3), Function3<ComposeModifier, UiComposer, Int, ComposeModifier> {

    override fun invoke(
        p1: ComposeModifier,
        p2: UiComposer,
        p3: Int
    ): ComposeModifier {
        // Stays as p1 when sliding is inactive, so the modifier passes through untouched.
        var this_ = p1
        val composer = p2

        composer.startReplaceableGroup(158379472)

        // Remembered flag that tells whether the slide modifier is applied; reset when the transition changes
        composer.startReplaceableGroup(1157296644)
        val transitionChanged = composer.changed(transition)
        var modifiers = composer.rememberedValue()
        if (transitionChanged || modifiers === UiComposer.empty()) {
            modifiers = StateFactory.mutableStateOf(false, StructuralPolicy as EqualityPolicy<Boolean>)
            composer.updateRememberedValue(modifiers)
        }
        composer.endReplaceableGroup()
        val slideState = modifiers as MutableValueState<Boolean>

        // At rest on the target and not seeking, sliding turns off. While moving, it turns on only
        // if an enter or exit slide is set; if neither is set, the flag keeps its last value.
        if (transition.transitionState.currentState.value == transition.targetState.value && !transition.isSeeking.value) {
            slideState.value = false
        } else if (enterSlide.value != null || exitSlide.value != null) {
            slideState.value = true
        }

        if (slideState.value) {
            val converter = VectorConverters.offsetConverter(Constraints.Companion)

            composer.startReplaceableGroup(-492369756)
            var label = composer.rememberedValue()
            // The label is built once and kept; this group has no key, so a later change of
            // direction does not replace it.
            if (label === UiComposer.empty()) {
                label = "$direction slide"
                composer.updateRememberedValue(label)
            }
            composer.endReplaceableGroup()

            val animationScope = TransitionAnimations.createPendingAnimation(
                transition,
                converter,
                label as String,
                composer)

            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(transition)
            var slideModifier = composer.rememberedValue()
            // Rebuilt only when the transition changes. Otherwise the same instance is reused, and
            // it keeps the enterSlide and exitSlide state holders it was built with.
            if (changed || slideModifier === UiComposer.empty()) {
                slideModifier = SlideModifier(animationScope, enterSlide, exitSlide)
                composer.updateRememberedValue(slideModifier)
            }
            composer.endReplaceableGroup()

            this_ = this_.then(slideModifier as SlideModifier)
        }

        // Closes the outer group opened at the start; the groups must stay balanced.
        composer.endReplaceableGroup()
        return this_
    }
}
