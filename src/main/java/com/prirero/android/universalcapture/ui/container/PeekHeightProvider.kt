/*
 * Works out the bottom sheet peek height from the sheet state of the tag's current value. It reads
 * the state on each call, so later changes are picked up.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.BottomSheetState
import app.PublisherVideoType

internal class PeekHeightProvider(
    private val tag: State<PublisherVideoType>
) : () -> Dp {
    override fun invoke(): Dp {
        val sheetState = tag.value.sheetState
        // Expanded gives a height of 120; Collapsed, or no sheet state at all, gives zero.
        val peekHeight = when (sheetState) {
            is BottomSheetState.Collapsed -> 0f
            is BottomSheetState.Expanded -> 120f
            null -> 0f
        }
        return Dp(peekHeight)
    }
}
