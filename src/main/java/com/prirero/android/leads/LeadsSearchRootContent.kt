/*
 * Composable root of the leads top bar. It fills a top bar layout with the search bar content as
 * its title, a back action, and the search button as its action, and all of them share one open
 * flag and one text state. After the bar it launches a focus effect keyed on the open flag, so
 * opening search focuses the field once it is composed.
 */
package com.prirero.android.leads

import kotlinx.coroutines.CoroutineScope
import o.ActionsScope
import o.ColorPalette
import androidx.compose.ui.graphics.Color
import o.ComposableLambdaFactory
import o.ComposerHandle
import o.EffectLauncher
import o.FocusController
import o.FocusRequestHandle
import o.StateHolder
import o.TopBarLayout
import o.TranslationHelper

internal class LeadsSearchRootContent(
    private val localColors: ColorPalette,
    private val searchOpen: StateHolder<Boolean>,
    private val focusRequester: FocusRequestHandle,
    private val fragment: LeadsListFragment,
    private val searchText: StateHolder<String>,
    private val trHelper: TranslationHelper,
    private val keyboardController: FocusController?,
    private val isInEmptyState: Boolean,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(c: ComposerHandle, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 0xb) == 2 && c.skipping) {

                c.skipToGroupEnd()

        } else {

            // Both slot lambdas are wrapped with fixed keys so their composition groups stay
            // stable across recompositions; the bar colors come from the local palette.
            TopBarLayout.topBar(
                ComposableLambdaFactory.create(
                                c,
                                -1282935666,
                                 LeadsSearchBarContent(
                                  fragment, focusRequester, searchText, localColors,
                    trHelper, searchOpen, keyboardController))
                    as  (ComposerHandle, Int) -> Unit
                , Color
                    .of(localColors.topBarBackground),
                Color
                    .of(localColors.topBarContent),
                LeadsNavigateBack(fragment),
                0.0f,
                null,
                ComposableLambdaFactory.create(c, 1936423740,
                            LeadsSearchBarAnimation(
                                isInEmptyState, fragment, searchOpen, keyboardController, searchText))
                        as  (ActionsScope, ComposerHandle, Int) -> Unit
                , c, 1572870, 48
            )

                // The open value is read here so the effect below restarts whenever it flips.
                val open = searchOpen.value
                val openState = searchOpen
                val requester = focusRequester
                    // The effect block is remembered and rebuilt only when the state holder or
                    // focus requester instance changes; a flip of the open value alone reuses the
                    // block and just relaunches it.
                    c.startReplaceableGroup(511388516)
                val openChanged = c.changed(openState)
                val requesterChanged = c.changed(requester)
                        var effect = c.rememberedValue()
                // Recreate the effect only when a captured value changed or nothing is remembered yet.
                if ((openChanged or requesterChanged) ||
                    effect === ComposerHandle.Companion.emptyValue()
                ) {
                    val block: suspend CoroutineScope.() -> Unit = {
                        leadsSearchFocusEffect(requester, openState)
                    }
                    effect = block
                        c.updateRememberedValue(effect)
                }
                    c.endReplaceableGroup()
                // Launching with the open value as key cancels and reruns the effect on each
                // toggle. Closing runs it too, but then the effect does not request focus.
                EffectLauncher.launch(
                    open,
                    effect as suspend CoroutineScope.() -> Unit,
                    c,
                )

        }
    }
}
