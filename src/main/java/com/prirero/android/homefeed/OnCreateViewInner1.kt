/*
 * Outermost composable body of the home-feed screen. It reads the view model's current
 * HomeFeedViewState and obtains a saved BlocksListStateHolder. It then renders OnCreateViewInner2
 * inside ThemeContainer.provide, passing it the config JSON, the fragment, the state and the
 * state's navigationBarAction.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import shared.ComposableLambdas
import shared.HomeFeedViewState
import shared.SaveableValues
import shared.ThemeContainer
import androidx.compose.runtime.Composer
@Suppress("UNCHECKED_CAST")
internal class `OnCreateViewInner1`(
    private val `this$0`: HomeFeedComposeFragment,
    private val `$config`: JsonNode,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$composer`: Composer, changed: Int) {
        // The body is skipped through skipToGroupEnd only when the changed flags masked with
        // 0b1011 equal 2 and the composer reports that it is skipping. Otherwise everything is
        // recomposed.
        if ((changed and 0b1011)==2 &&
           `$composer`.skipping){
            `$composer`.skipToGroupEnd()
        }else{
            val `$action`: HomeFeedViewState = `this$0`.viewModel.currentState()
            // The key array is empty, so no input here asks rememberSaved to rebuild the holder.
            // BlocksListStateHolderFactory supplies the instance.
            val `$blocksListState`: HomeFeedComposeFragment.BlocksListStateHolder = SaveableValues.rememberSaved(
                    arrayOf<Any>(),
                    null,
                    BlocksListStateHolderFactory(`this$0`),
                    `$composer`,
                    6
                )
            val `$block` = `$action`.navigationBarAction
            ThemeContainer.provide(null,
                null,
                null,
                ComposableLambdas.create(
                    `$composer`, 
                    1988694631, 
                    `OnCreateViewInner2`(`$config`, `$block`, `this$0`, `$action`, `$blocksListState`)) as Function2<Any?, Any?, Unit>,
                `$composer`,
                0b110000000000,
                7)
        }
    }
}
