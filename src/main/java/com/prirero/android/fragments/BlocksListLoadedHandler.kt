/*
 * Appends a newly loaded page of blocks to the fragment: it ends the loading state, removes the
 * page parameter, adds the results to the search or regular list, then extends the adapter and
 * calls onDsResult.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlocksListLoadedHandler(
    private val fragment: BlocksListNavFragment,
) : (List<BlockInfo<*, *>>) -> Unit {
    override fun invoke(result: List<BlockInfo<*, *>>) =
        with(fragment) {
            adapter.isLoading = false
            // navDoc must be non-null and a BlocksListNavDoc, otherwise this throws.
            val navDoc = fragment.navDoc!! as BlocksListNavDoc
            navDoc.dataSource.params.remove("page")
            // Results of a search go to the search list, others to the regular block list
            if ((fragment.navDoc!! as BlocksListNavDoc)
                    .dataSource
                    .params
                    .get("search") != null
            ) {
                searchBlocks.addAll(result)
            } else {
                blocks.addAll(result)
            }
            // Read before adding, so with 20 items and 10 results the adapter is told of 10 items
            // inserted from position 20.
            val insertStart = adapter.itemCount
            adapterCollection.addAll(result)
            adapter.notifyItemRangeInserted(insertStart, result.size)
            onDsResult()
        }
}
