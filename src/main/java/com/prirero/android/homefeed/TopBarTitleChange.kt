/*
 * Writes every edit from the search field straight into holder.title, which TopBarContent reads
 * back as the field's text.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TopBarTitleChange(private val holder: HomeFeedComposeFragment.BlocksListStateHolder) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        holder.title.value = it
        return
    }

}
