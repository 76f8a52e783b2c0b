/*
 * Reports a block-loading error to ErrorReporter and emits nothing, so no replacement list reaches
 * the collector.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorReporter

internal class LoadBlocksErrorHandler {
    suspend operator fun invoke(fc: FlowCollector<List<BlockInfo<*, *>>>, err: Throwable) {
        ErrorReporter.report(err)
    }
}
