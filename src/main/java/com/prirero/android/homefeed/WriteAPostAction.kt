/*
 * Click handler that asks the fragment's view model to perform the write-a-post action for the
 * captured navigation-bar action.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class `WriteAPostAction`(
    private val `this$0`: HomeFeedComposeFragment,
    private val `$block`: NavigationBarAction,
) : Lambda<Unit>(0), Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The cast throws ClassCastException unless the NavigationBarAction is also an
        // AppScriptInfo.
        this.`this$0`.`viewModel`.performAction("write_a_post","write_a_post",`$block` as AppScriptInfo)
    }
}
