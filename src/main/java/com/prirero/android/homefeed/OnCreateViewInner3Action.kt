/*
 * Zero-argument click handler that OnCreateViewInner3 passes to ActionButtons.render. It captures
 * the blocks-list holder and the fragment.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class `OnCreateViewInner3Action`(
    private val `$blocksListState`: HomeFeedComposeFragment.BlocksListStateHolder,
    private val `this$0`: HomeFeedComposeFragment,
) : Lambda<Unit>(0), Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        
    }
}
