package common

import androidx.compose.material.BottomSheetValue

/**
 * Moves the sheet to a valid target when its anchors change: animates while an animation
 * is in progress, otherwise snaps.
 */
internal class SheetAnchorsChangeHandler(
    private val sheetState: SheetState,
    private val animateTo: (BottomSheetValue) -> Unit,
    private val snapTo: (BottomSheetValue) -> Unit,
) : AnchorsChangeHandler<BottomSheetValue> {

    override fun onAnchorsChanged(
        previousTarget: BottomSheetValue,
        previousAnchors: Map<BottomSheetValue, Float>,
        newAnchors: Map<BottomSheetValue, Float>,
    ) {
        // Null when the previous target had no anchor, so the comparison below then always
        // triggers a move.
        val previousTargetOffset = previousAnchors[previousTarget]
        // Fall back to the collapsed state when the expanded anchor is gone.
        val newTarget = when (previousTarget) {
            BottomSheetValue.Collapsed -> BottomSheetValue.Collapsed
            BottomSheetValue.Expanded ->
                if (newAnchors.containsKey(BottomSheetValue.Expanded)) BottomSheetValue.Expanded else BottomSheetValue.Collapsed
        }
        // Throws if the new anchors lack Collapsed, since every Expanded without an anchor falls
        // back to it.
        val newTargetOffset = newAnchors.getValue(newTarget)
        // Leaves the sheet alone when its target's offset is unchanged.
        if (newTargetOffset != previousTargetOffset) {
            // A non-null animation target means an animation is running.
            if ((sheetState.swipeState.animationState as AnimationTracker).animationTarget() != null) {
                animateTo(newTarget)
            } else {
                snapTo(newTarget)
            }
        }
    }
}
