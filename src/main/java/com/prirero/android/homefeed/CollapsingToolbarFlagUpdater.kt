/*
 * Passes the value of each LayoutValue it receives, together with flag, to a fragment accessor.
 */
package com.prirero.android.homefeed

import o.LayoutValue
import o.ObservableState

internal class CollapsingToolbarFlagUpdater(private val flag: ObservableState<Boolean>) : Function1<LayoutValue, Unit> {
    override fun invoke(layout: LayoutValue) {
        HomeFeedComposeFragment.`access$CollapsingToolbar_Kz89ssw$lambda$11`(this.flag, layout.getValue())
    }
}
