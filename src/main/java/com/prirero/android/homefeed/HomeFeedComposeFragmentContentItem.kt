/*
 * Composable lambda that draws the home feed content by calling the fragment's HomeFeedContent
 * with the content state, the blocks list holder and whether a navigation bar action exists.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composer
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.Unit
import kotlin.jvm.functions.Function2
import o.HomeFeedContentState

internal class HomeFeedComposeFragmentContentItem(
    private val fragment: HomeFeedComposeFragment,
    private val value: HomeFeedContentState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val action: NavigationBarAction?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masked changed flags equal to 2 mean no argument changed, so a skipping composer jumps
        // past the group instead.
        if ((changed and 11) != 2 || composer.skipping.not()) {
            fragment.HomeFeedContent(value, holder, action != null, composer, 4168)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
