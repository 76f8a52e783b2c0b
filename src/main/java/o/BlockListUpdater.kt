/*
 * Replaces only the block list items in the current page state and dispatches the result, leaving
 * comments and other fields unchanged.
 */
package o

import com.prirero.android.models.block.BlockInfo

private suspend fun BlockListUpdater(
    fragment: BlocksListViewModel,
    blocks: List<BlockInfo<*, *>>
) {
    val pageState = fragment.pageState().copy(
        blockListItems = blocks
    )
    BlocksListViewModel.dispatch(
        arrayOf<Any?>(fragment, pageState),
        1001970052,
        -1001970048,
        System.identityHashCode(fragment)
    )
}
