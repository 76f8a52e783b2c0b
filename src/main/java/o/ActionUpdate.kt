/*
 * Applies one update to a ToggleAnimationState, launching AnimateToTarget coroutines in the
 * state's scope when its enabled flag or target changes.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ActionUpdate(private val state: ToggleAnimationState, private val enable: Boolean, private val newBase: Ref.FloatRef, private val newTarget: Ref.FloatRef) : ()->Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        // Toggling resets progress and animates to the stored target when turning on, or to 0 when
        // turning off.
        if (state.enabled.value != enable) {
            state.enabled.value = enable
            state.progress.value = 0f
            val target = if (enable) state.target.value else 0f
            state.scope.launch(block = AnimateToTarget(state, target, null) as suspend CoroutineScope.() -> Unit)
        }

        state.base.value = newBase.element

        // One call can launch twice: turning on with target 5 and newTarget 8 starts one run to 5
        // and another to 8.
        if (state.target.value != newTarget.element) {
            state.target.value = newTarget.element
            if (state.enabled.value) {
                state.scope.launch(block = AnimateToTarget(state, newTarget.element, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
