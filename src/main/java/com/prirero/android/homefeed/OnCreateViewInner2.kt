/*
 * Scaffold layer drawn inside the theme set by OnCreateViewInner1. It resolves a background colour
 * from the config JSON and wraps the retry lambda. It then calls ScreenScaffold.layout with that
 * colour and with OnCreateViewInner3 as the content, which receives the scaffold's ContentPadding.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import shared.ColorValues
import shared.ComposableLambdas
import shared.HomeFeedViewState
import shared.ScreenScaffold
import androidx.compose.runtime.Composer
@Suppress("UNCHECKED_CAST")
internal class `OnCreateViewInner2`(
    private val `$config`: JsonNode,
    private val `$block`: NavigationBarAction,
    private val `this$0`: HomeFeedComposeFragment,
    private val `$action`: HomeFeedViewState,
    private val `$blocksListState`: HomeFeedComposeFragment.BlocksListStateHolder,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$composer`: Composer, changed: Int) {
        // Same skip rule as the outer layer: skip only when the flags masked with 0b1011 equal 2
        // and the composer is skipping.
        if ((changed and 0b1011)==2 &&
           `$composer`.skipping){
            `$composer`.skipToGroupEnd()
        }else{
            // OnCreateViewInner1Action is wrapped under the fixed key 1118172463 so it can be
            // passed as a composable two-argument lambda.
            val onRetry: Function2<Any?, Any?, Unit> = ComposableLambdas.create(
               `$composer`, 
               1118172463, 
               `OnCreateViewInner1Action`(`$block`, `this$0`)) as Function2<Any?, Any?, Unit>
            // Example of the packing: the Int 0xFF112233 is negative, so toULong sign-extends it
            // to 0xFFFFFFFFFF112233. Shifting left by 32 drops the extended bits and leaves
            // 0xFF11223300000000.
            val backgroundVal: Int = Themer.resolveColor("view", `$config`, ContrastModeColor.Background4)
            // The theme colour is packed into the upper 32 bits of the colour value.
            ScreenScaffold.layout(null,null,null,null,null,onRetry,0,false,null,false,null,0.0F,0,0,0,ColorValues.fromBits(backgroundVal.toULong() shl 32),0,ComposableLambdas.create(
                    `$composer`, 
                    835143077,
                `OnCreateViewInner3`(`$action`,`$blocksListState`,`this$0`,`$block`)) as Function3<Any?, Any?, Any?, Unit>,`$composer`,0b110000000000000000,0b110000000000000000000000,0x17fdf)
        }
    }
}
