/*
 * Shows the agenda-updated banner for an id and hides it after a delay. Each composition remembers
 * a Boolean visibility state that starts as true. It also remembers a suspend block that waits
 * five seconds and then writes false into that state, and runs the block in a launched effect
 * keyed on id. The state's value drives an animated visibility whose content is the banner row
 * lambda_1 and whose exit combines slide, shrink and fade.
 */
package com.prirero.android.fragments.agenda

import common.ExitTransitions
import common.MutableStateHolder
import common.SideEffects
import common.StateFactories
import androidx.compose.runtime.Composer
import common.VisibilityAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Content of the "agenda updated" banner. The banner is visible at first and is hidden again
 * five seconds later; the visibility state is remembered per [id].
 */
internal class AgendaUpdatedBannerContent(private val id: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change bits equal 2 and the composer reports skipping, nothing this body
        // reads has changed, so the whole group is skipped.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1157296644)
            val idChanged = composer.hasChanged(id)
            var rememberedState = composer.rememberedValue()
            // A changed id or an empty slot replaces the state with a new one set to true, so a
            // new id shows the banner again.
            if (idChanged || rememberedState === Composer.Companion.emptyValue()) {
                rememberedState = StateFactories.createMutableState(true)
                composer.updateRememberedValue(rememberedState)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val showState = rememberedState as MutableStateHolder<Boolean>

            val effectKey = id
            composer.startReplaceableGroup(1157296644)
            val stateChanged = composer.hasChanged(showState)
            var hideEffect = composer.rememberedValue()
            // The block is re-created whenever showState is a different object, so the delay never
            // writes to a state that the composition no longer reads.
            if (stateChanged || hideEffect === Composer.Companion.emptyValue()) {
                // Hides the banner again after five seconds.
                val hideAfterDelay: suspend CoroutineScope.() -> Unit = {
                    delay(5.seconds)
                    showState.writeValue(false)
                }
                hideEffect = hideAfterDelay
                composer.updateRememberedValue(hideEffect)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            SideEffects.launchedEffect(effectKey, hideEffect as suspend CoroutineScope.() -> Unit, composer)

            // Reads the current visibility on each composition; once the delay has set it to
            // false, the banner leaves with the combined slide, shrink and fade exit.
            VisibilityAnimations.animatedVisibility(
                showState.readValue(),
                null,
                null,
                ExitTransitions.slideOut(null, null, 3)
                    .plus(ExitTransitions.shrinkOut())
                    .plus(ExitTransitions.fadeOut(null, 3)),
                null,
                ComposableSingletonsAgendaNavFragmentKt.lambda_1,
                composer,
                199680,
                22
            )
        }
    }
}
