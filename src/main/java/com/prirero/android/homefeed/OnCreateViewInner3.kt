/*
 * Content of the scaffold. It loads the icon named by the view state and reads the holder's
 * fabExpanded flag. It then renders an action button with a fixed padding, a click handler built
 * from OnCreateViewInner3Action, and OnCreateViewInner3Callback as its composable content.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import shared.ActionButtonDefaults
import shared.ActionButtons
import shared.ActionIcon
import shared.ComposableLambdas
import shared.ContentPadding
import shared.Dimensions
import shared.HomeFeedViewState
import shared.Paddings
import androidx.compose.runtime.Composer
@Suppress("UNCHECKED_CAST")
internal class `OnCreateViewInner3`(
    private val `$action`: HomeFeedViewState,
    private val `$blocksListState`: HomeFeedComposeFragment.BlocksListStateHolder,
    private val `this$0`: HomeFeedComposeFragment,
    private val `$block`: NavigationBarAction,
) : Lambda<Unit>(3), Function3<ContentPadding, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: ContentPadding, `$composer`: Composer, changed: Int) {
        // With three parameters the mask becomes 0x51 and the match value 16. The body is skipped
        // only on that match while the composer is skipping.
        if ((changed and 0x51)==16 &&
           `$composer`.skipping){
            `$composer`.skipToGroupEnd()
        }else{
            val icon: ActionIcon = ActionButtons.loadIcon(`$action`.icon, `$composer`)
            // Read on every recomposition, so the button's expanded state follows the shared
            // holder rather than a local copy.
            val fabExpanded: Boolean = `$blocksListState`.fabExpanded
            // Only the second of the four values is non-zero (56 dp). The others are 0.
            val contentPadding: ContentPadding = (Paddings.of(
                0.0F, Dimensions.dp(56.0F), 0.0F, 0.0F,13))
            val onClick: Function0<Unit> = `OnCreateViewInner3Action`(`$blocksListState`, `this$0`)
            // The content lambda captures the same fragment, state, holder and action as this
            // layer, so the button content sees the same data.
            ActionButtons.render(icon,onClick,null,fabExpanded,0.0F,null,contentPadding,ActionButtonDefaults.shape(),false,ComposableLambdas.create(
                    `$composer`, 
                    -432228420,
                `OnCreateViewInner3Callback`(`this$0`,`$action`,`$blocksListState`,`$block`)) as Function2<Any?, Any?, Unit>,`$composer`,819462144,0b100110100)
        }
    }
}
