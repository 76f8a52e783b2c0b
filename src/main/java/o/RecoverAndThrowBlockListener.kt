/*
 * Once the block data finishes loading, sets up the creator's block view and applies its theme.
 */
package o

import com.prirero.android.cardblock.data.CardBlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData

class RecoverAndThrowBlockListener(
    private val creator: BlockCreator<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions, out BlockCreator.BlockViewHolder>
) : BlockCreator.BlockDataLoadedListener {
    override fun onBlockDataLoaded() {
        // Theming acts on what setupBlockView returns, so setup always runs first.
        creator.setupBlockView().themeBlockView()
    }
}
