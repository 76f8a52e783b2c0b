/*
 * Suspends until SheetAnimator animates the segment to the collapsed bottom-sheet value.
 */
package o

import androidx.compose.material.BottomSheetValue

class RecoverAndThrowBottomSheet(private val closed: SegmentOrClosed) {
    suspend fun load() {
        SheetAnimator.animateTo(closed.segment, BottomSheetValue.Collapsed)
    }
}
