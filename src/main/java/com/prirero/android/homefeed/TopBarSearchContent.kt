/*
 * Composes the top bar's search action only while the holder is expanded and emits nothing
 * otherwise. It reads the current visible value for the button and passes a remembered
 * TopBarToggle that flips that same state, so each press inverts the value the button is drawn
 * from.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import o.FocusCallback
import androidx.compose.runtime.MutableState
import o.NavigationScope

internal class TopBarSearchContent(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
    private val visible: MutableState<Boolean>,
    private val focusCallback: FocusCallback?,
    private val parentChanged: Int
) : Lambda<Unit>(3), Function3<NavigationScope, Composer, Int, Unit> {

    override fun invoke(scope: NavigationScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (holder.expanded) {
                val screen: HomeFeedComposeFragment = fragment
                val symbol: Boolean = visible.value
                // The toggle is rebuilt only when a different visible state object arrives, not
                // when that state's value flips.
                composer.startReplaceableGroup(1157296644)
                val invalid: Boolean = composer.changed(visible)
                var onToggle: Any? = composer.rememberedValue()
                // Recreate the remembered toggle only when the state changed or nothing was remembered yet
                if (invalid || onToggle === Composer.Empty) {
                    onToggle = TopBarToggle(visible)
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceableGroup()
                screen.SearchButton(
                    symbol,
                    onToggle as Function0<Unit>,
                    holder,
                    focusCallback,
                    composer,
                    ((parentChanged shl 6) and 0x1c00) or 0x8200
                )
            }
        }
        return
    }

}
