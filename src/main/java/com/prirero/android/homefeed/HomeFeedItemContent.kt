/*
 * Composes one feed item for an index: it records whether scope and index changed, then either
 * skips the group or renders the item through the fragment's toComposable.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.Composer
import o.HomeFeedItem
import androidx.compose.foundation.lazy.LazyItemScope
import o.ValueHolder

class HomeFeedItemContent(
    private val items: List<*>,
    private val fragment: HomeFeedComposeFragment,
    private val tag: ValueHolder<*>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        this.itemContent(scope, index, composer, changed)
    }

    fun itemContent(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var composerChanged = changed
        // Unset scope bits mean unknown, so composer.changed decides: 4 for changed, 2 for same.
        if ((changed and 0x0000000e) == 0) {
            composerChanged = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Unset index bits are filled the same way: 32 for changed, 16 for same.
        if ((changed and 0x00000070) == 0) {
            composerChanged = composerChanged or (if (composer.changed(index)) 32 else 16)
        }
        // Skips the item when neither scope nor index changed
        if ((composerChanged and 0x000002db) != 146 || !composer.skipping) {
            // The element at index must be a HomeFeedItem, or the cast throws.
            val item = this.items.get(index) as HomeFeedItem
            this.fragment.toComposable(item, HomeFeedComposeFragment.`access$HomeFeedContent$lambda$7$lambda$6`(this.tag), composer, 0x208)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
