/*
 * Second click handler with identical behaviour: it performs write_a_post on the fragment's view
 * model.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
internal class `WriteAPostAction2`(
    private val `this$0`: HomeFeedComposeFragment,
    private val `$block`: NavigationBarAction,
) : Lambda<Unit>(0), Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Both string arguments are "write_a_post". The action must be an AppScriptInfo or the
        // cast fails.
        this.`this$0`.`viewModel`.performAction("write_a_post","write_a_post",`$block` as AppScriptInfo)
    }
}
