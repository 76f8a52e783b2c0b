/*
 * Callback run with loaded blocks: it stores them on the fragment, builds the fragment's view,
 * then sets the video length cap.
 */
package com.prirero.android.fragments

import android.os.Bundle
import com.prirero.android.models.block.BlockInfo

private class BlocksLoadedCallback(
    private val fragment: BlocksNavFragment,
    private val savedInstanceState: Bundle?,
) : (List<BlockInfo<*, *>>) -> Unit {
    override fun invoke( blocks: List<BlockInfo<*, *>>) {
        onBlocksLoaded(blocks)
    }
    fun onBlocksLoaded( blocks: List<BlockInfo<*, *>>) {
        fragment.blocks = blocks
        // Reads back the stored property, so the !! relies on the assignment just above.
        fragment.setupView(fragment.blocks!!, savedInstanceState)
        fragment.captureVideoResultContract.videoMaxDuration = fragment.getVideoMaxDuration()
    }
}
