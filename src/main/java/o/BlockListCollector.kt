/*
 * Folds each emitted block list into the owning view model's page state as comment items, dropping
 * dividers. With withComments the items are added after the existing comments, otherwise they
 * replace them. A result that is empty or ends in a "no-comments" marker gets an empty state, then
 * the state and the next-page key are dispatched in that order.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import kotlinx.coroutines.flow.FlowCollector

private class BlockListCollector(
    private val owner: BlocksListViewModel,
    private val withComments: Boolean
) : FlowCollector<List<BlockInfo<*, *>>> {
    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        // Set first, so loading counts as complete even when this emission yields no items.
        owner.initialLoadingComplete.set(true)
        val comments = value.map {
            CommentMapper.toComment(
                it,
                owner.iconSizer().iconSize(),
                owner.blockContext()
            )
        }.filterNot { it is DividerItem }
        val pageState = if (withComments) {
            val current = owner.pageState()
            // Copied into a mutable list so the earlier pages' comments stay and the new ones go
            // after them.
            val allComments = current.comments.orEmpty().toMutableList()
            allComments.addAll(comments)
            current.copy(allComments, null, false, false, emptyState = null)
        } else {
            owner.pageState().copy(comments, null, false, false, emptyState = null)
        }
        val configBlock: BlockInfo<*, *>? = value.firstOrNull {
            it.blockType == BlockType.CONFIG
        }
        val newState = pageState.withConfigBlock(configBlock).let {
            // Example: [a, "no-comments"] becomes [a] with an empty state; a marker that is not
            // last is left in place.
            if (it.comments.isNullOrEmpty() || it.comments?.lastOrNull()?.text() == "no-comments") {
                val remaining = it.comments?.filter { it.text() != "no-comments" }
                // author_id wins over the config block when the empty state is chosen.
                val emptyState = if (owner.navDoc.dataSource.params["author_id"] != null) {
                    EmptyState.Authored
                } else if (it.configBlock != null) {
                    EmptyState.PostingEnabled
                } else {
                    EmptyState.PostingDisabled
                }
                it.copy(remaining, null, false, false, emptyState = emptyState)
            } else {
                it
            }
        }
        BlocksListViewModel.dispatch(
            arrayOf<Any?>(owner, newState),
            1001970052,
            -1001970048,
            System.identityHashCode(owner)
        )
        // Config blocks are skipped so the key comes from the last content block; null if there is
        // none.
        val lastItemNextPage =
            value.findLast { it.blockType != BlockType.CONFIG }?.nextPage
        BlocksListViewModel.dispatch(
            arrayOf<Any?>(owner, lastItemNextPage),
            -131978391,
            131978391,
            System.identityHashCode(owner)
        )
    }
}
