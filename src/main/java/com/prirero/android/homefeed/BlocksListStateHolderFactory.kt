/*
 * Builds a new BlocksListStateHolder from the fragment's navDoc on each invoke. OnCreateViewInner1
 * passes it to SaveableValues.rememberSaved as the producer of the remembered holder.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class `BlocksListStateHolderFactory` (
    private val `this$0`: HomeFeedComposeFragment,
) : Lambda<HomeFeedComposeFragment.BlocksListStateHolder>(0), Function0<HomeFeedComposeFragment.BlocksListStateHolder> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): HomeFeedComposeFragment.BlocksListStateHolder = HomeFeedComposeFragment.BlocksListStateHolder(
        `this$0`.navDoc
    )
}
