/*
 * Click handler for the write-a-post button: it casts the navigation bar action to AppScriptInfo
 * and sends it to onAction with "write_a_post_fab" as both identifiers.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.Unit

internal class HomeFeedComposeFragmentWriteAPostFab(
    private val fragment: HomeFeedComposeFragment,
    private val action: NavigationBarAction,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAction("write_a_post_fab", "write_a_post_fab", action as AppScriptInfo)
    }
}
