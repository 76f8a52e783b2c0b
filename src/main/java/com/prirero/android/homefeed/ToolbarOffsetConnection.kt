/*
 * Nested scroll connection that shifts a toolbar offset by each vertical pre-scroll delta and
 * keeps it between -maxOffset and 0. It consumes none of the scroll, so the child still receives
 * the full delta.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.ranges.coerceIn

class ToolbarOffsetConnection internal constructor(
	private val offset: MutableState<Float>,
	private val maxOffset: Float,
) : NestedScrollConnection {
	override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
		val delta = available.y
		val newOffset = offset.value + delta
		// With maxOffset 56, an offset of -50 and a delta of -10, the sum -60 is clamped to -56;
		// scrolling back stops at 0.
		offset.value = newOffset.coerceIn(-maxOffset, 0f)
		return Offset.Zero
	}
}
