/*
 * Builds a composed modifier that adds a graphics layer with default settings and then a size
 * animation that uses a spring spec. During composition a coroutine scope is remembered once. The
 * SizeAnimationModifier is remembered too, and it is only created again when that scope changes.
 * The finished listener is assigned again on every composition. The spec and the listener are
 * attached as debug properties only when debug info is enabled.
 */
package o

import kotlin.coroutines.EmptyCoroutineContext

fun ComposeModifier.animationModifier(): ComposeModifier {
    // Spring with damping ratio 1 and stiffness 1500
    val spec: MotionSpec<ContentSize> = SpringMotionSpec(1.0f, 1500.0f, null)
    val finishedListener: ((ContentSize, ContentSize) -> Unit)? = null
    val debugInfo: (DebugInfo) -> Unit = if (DebugInfoSettings.isEnabled()) {
        { info: DebugInfo ->
            info.properties.entries.add(DebugProperty("animationSpec", spec))
            info.properties.entries.add(DebugProperty("finishedListener", finishedListener))
        }
    } else {
        DebugInfoSettings.none()
    }
    return ModifierComposition.composed(
        this,
        debugInfo,
        { modifier: ComposeModifier, composer: UiComposer, _: Int ->
            composer.beginGroup(-843180607)
            composer.beginGroup(773894976)
            composer.beginGroup(-492369756)
            // Coroutine scope remembered for the composition
            var holder = composer.readRemembered()
            // The empty marker means this slot holds nothing yet, so the scope is created on the
            // first composition and reused after that.
            if (holder === UiComposer.emptyMarker()) {
                holder = CompositionScopeHolder(CompositionEffects.createScope(EmptyCoroutineContext, composer))
                composer.writeRemembered(holder)
            }
            composer.endGroup()
            val scope = (holder as CompositionScopeHolder).scope
            // Each beginGroup must be closed in reverse order, so the slot reads and writes above
            // line up with the same positions on every recomposition.
            composer.endGroup()
            composer.beginGroup(1157296644)
            // Recreated whenever the scope changes
            val changed = composer.hasChanged(scope)
            var animation = composer.readRemembered()
            if (changed || animation === UiComposer.emptyMarker()) {
                animation = SizeAnimationModifier(spec as FiniteMotionSpec<ContentSize>, scope)
                composer.writeRemembered(animation)
            }
            composer.endGroup()
            val sizeAnimation = animation as SizeAnimationModifier
            // This is set outside the remember block, so a reused instance still gets the current
            // listener, which here is always null.
            sizeAnimation.finishedListener = finishedListener
            val result = LayerModifiers.layerWithDefaults(
                modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, 0L, 0L, 0, 126975
            ).andThen(sizeAnimation)
            composer.endGroup()
            result
        }
    )
}
