/*
 * Registers one lazy list entry per name, with no keys. Content types come from
 * ItemsDefaultKeyFunction through ItemsIndexedLambda, so each one is null. Each row is an
 * ItemContentLambda wrapped in a RestartableLambda.
 */
package com.prirero.android.offline.sessiondetails

import kotlin.Unit
import lib.ListContentScope
import lib.ListItemScope
import lib.RestartableLambda
import lib.UiComposer

internal class SessionItemsBuilder(
    private val names: List<String>,
    private val color: Long,
) : Function1<ListContentScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ListContentScope) {
        val size = names.size
        val contentType = ItemsIndexedLambda(ItemsDefaultKeyFunction(), names)
        val content = ItemContentLambda(names, color)
        // Wrap the row content in a restartable composable lambda
        val itemContent = RestartableLambda(-632812321, true)
        itemContent.update(content)
        p1.items(size, null, contentType,
            itemContent as Function4<ListItemScope, Int, UiComposer, Int, Unit>)
    }
}
