/*
 * Error handler for the blocks flow that resets the fragment to an empty block list and logs the
 * exception.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.Logger.logException
private class BlocksNavFragmentErrorHandler(
    private val fragment: BlocksNavFragment,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<*>, ex: Throwable) {
        fragment.blocks = emptyList()
        logException(ex)
    }
}
