/*
 * Two-argument lambda that OnCreateViewInner3 wraps under key -432228420 and passes as the content
 * of ActionButtons.render. It captures the fragment, the view state, the blocks-list holder and
 * the navigation-bar action.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import shared.HomeFeedViewState

@Suppress("UNCHECKED_CAST")
internal class `OnCreateViewInner3Callback`(
    private val `this$0`: HomeFeedComposeFragment,
    private val `$action`: HomeFeedViewState,
    private val `$blocksListState`: HomeFeedComposeFragment.BlocksListStateHolder,
    private val `$block`: NavigationBarAction,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?, anim: Any?) {
        
    }
}
