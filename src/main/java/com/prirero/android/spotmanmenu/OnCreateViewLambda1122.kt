/*
 * Composes the menu body inside the drawer. It collects the view model's UI state, keeps one
 * coroutine scope across recompositions, and handles only the first pending action: ReloadNavDoc
 * reloads the fragment, a NavigateAction is launched in that scope with the drawer state, and
 * every handled action is reported to the view model by its id. A modal sheet bound to the account
 * value is then shown, and its content receives the scope, the debounce state and the state
 * holder.
 */
package com.prirero.android.spotmanmenu

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.CoroutineScopeHolder
import o.DrawerState
import o.EffectsKt
import o.ModalSheetDefaults
import o.ModalSheets
import androidx.compose.ui.Modifier
import o.NavigateAction
import o.ReloadNavDoc
import o.RememberHelpersKt
import androidx.compose.runtime.State
import o.StateCollectors
import o.ViewState

//region OnCreateView — Lambda 1122
/** Menu content: handles the first pending action and shows the modal sheet. */
internal class OnCreateViewLambda1122(
    private val fragment: SpotManMenuComposeFragment,
    private val drawerState: DrawerState,
) : Function3<Modifier, Composer, Int, Unit> {

    override fun invoke(params: Modifier, composer: Composer, i: Int) {
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val viewStateLiveData = fragment.viewModel.uiState()
        val viewStateHolder = StateCollectors.collectAsState(viewStateLiveData, composer)
        val debounceState = RememberHelpersKt.rememberKeyed(composer)

        // Remembered coroutine scope, created only on the first composition
        composer.startReplaceableGroup(773894976)
        composer.startReplaceableGroup(-492369756)
        // Composer.Empty marks the first composition; the holder stored then is returned on later
        // passes, so the same scope survives recompositions.
        var scopeHolder = composer.rememberedValue()
        if (scopeHolder === Composer.Empty) {
            val createdScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
            val holder = CoroutineScopeHolder(createdScope)
            composer.updateRememberedValue(holder)
            scopeHolder = holder
        }
        composer.endReplaceableGroup()
        val coroutineScope = (scopeHolder as CoroutineScopeHolder).scope
        composer.endReplaceableGroup()
        // Only the first action is taken per composition; any later ones wait for another
        // composition.
        val pendingAction = viewStateHolder.viewStateOf().actions.firstOrNull()
        if (pendingAction != null) {
            val fragment = this.fragment
            val drawerState2 = this.drawerState
            val action = pendingAction
            if (action == ReloadNavDoc) {
                fragment.reloadWithCurrentNavDoc()
            } else if (action is NavigateAction) {
                coroutineScope.launch(block = OnCreateViewLambda112211(drawerState2, fragment, action))
            }
            // Runs for any action kind and during composition, so an action still listed on the
            // next recomposition is handled again.
            fragment.viewModel.onAction(pendingAction.actionId)
        }
        val accountState = ModalSheets.rememberAccount(viewStateHolder.viewStateOf().accountValue, composer)

        ModalSheets.ModalSheet(
            accountState,
            OnCreateViewLambda11222(fragment),
            null,
            false,
            0.0f,
            null,
            null,
            ModalSheetDefaults.shape(),
            false,
            ComposableLambdas.composableLambda(composer, 2083057028, OnCreateViewLambda11223(fragment, coroutineScope, debounceState, viewStateHolder)),
            composer, 817889280, 380,
        )
    }

    private companion object {
        /**
         * A collected value of another type throws ClassCastException here.
         */
        fun State<*>.viewStateOf(): ViewState = value as ViewState
    }
}
//endregion
