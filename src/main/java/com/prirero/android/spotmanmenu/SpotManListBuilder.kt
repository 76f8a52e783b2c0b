/*
 * Fills a lazy list with one item per row. Each row is keyed by its id and gets a null content
 * type. A shared SpotManListItemContent, built from the same rows, draws every item.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row
import o.ComposableLambdaImpl
import androidx.compose.foundation.lazy.LazyListScope

class SpotManListBuilder(private val rows: List<Row>, private val isOffline: Boolean, private val enabled: Boolean, private val flags: Int, private val fragment: SpotManMenuComposeFragment) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {

        // One content lambda is made per builder call and reused for every index, and it reads its
        // row by index when the item composes.
        val itemContent = ComposableLambdaImpl(-1091073711, true)
        itemContent.update(
                SpotManListItemContent(
                        rows = rows,
                        allRows = rows,
                        isOffline = isOffline,
                        enabled = enabled,
                        flags = flags,
                        fragment = fragment
                )
        )

        lazyListScope.items(
                count = rows.size,
                key = ItemsIndexedKey(SpotManListIdLambda, rows),
                contentType = ItemsIndexedContentType(items = rows),
                itemContent = itemContent
        )

    }

}
