/*
 * Composes the menu's modal drawer: it remembers a drawer state, reads the JSON node provided by
 * an enclosing composition, turns the themed "content_view" colour into the drawer background, and
 * passes the same drawer state to the content lambda so navigation actions can act on the drawer.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import androidx.compose.ui.graphics.Color
import o.ComposableLambdas
import androidx.compose.runtime.Composer
import o.DrawerScaffold
import o.LocalNode

//region OnCreateView — Lambda 112
/** Lays out the menu with the themed "content_view" background. */
internal class OnCreateViewLambda112(
    private val fragment: SpotManMenuComposeFragment,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val drawerState = DrawerScaffold.rememberDrawerState(composer)
        val node = composer.consume(LocalNode.current()) as JsonNode
        // Example: a resolved 0xFF112233 is sign-extended by toULong, and the shift below drops
        // that upper half, leaving 0xFF11223300000000.
        val colorInt = Themer.resolveInt("content_view", node, ContrastModeColor.Background4)
        // ARGB int moved into the upper 32 bits of the packed colour value
        val backgroundColor = Color.fromULong(colorInt.toInt().toULong() shl 32)

        // OnCreateViewLambda11121 supplies the drawer content, and OnCreateViewLambda1122 supplies
        // the main content that shares drawerState.
        DrawerScaffold.ModalDrawer(
            null,
            drawerState,
            null,
            null,
            ComposableLambdas.composableLambda(composer, -1974618400, OnCreateViewLambda11121(fragment)),
            null,
            0,
            false,
            null,
            false,
            null,
            0.0f,
            0L,
            0L,
            0L,
            backgroundColor,
            0L,
            ComposableLambdas.composableLambda(composer, 1443165627, OnCreateViewLambda1122(fragment, drawerState)),
            composer, 0x6000, 0xc00000, 0x17fed,
        )
    }
}
//endregion
