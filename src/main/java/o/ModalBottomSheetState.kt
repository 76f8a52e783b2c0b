/*
 * Wraps a generic sheet state keyed by modal bottom sheet values, built in init from the caller's
 * initial value, spring spec and change check plus shared position and velocity thresholds.
 * animateTo and show read the sheet state's holders for the current velocity and the anchors
 * before animating, and the companion saver restores the whole state from its current value.
 */
package o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Stable

@ExperimentalMaterialApi
@Stable
class ModalBottomSheetState @Deprecated("This constructor is deprecated. confirmStateChange has been renamed to confirmValueChange.", ReplaceWith("ModalBottomSheetState(initialValue, animationSpec, confirmStateChange, isSkipHalfExpanded)")) constructor(
    initialValue: ModalBottomSheetValue,
    val animationSpec: MotionSpec<Float>,
    val skipHalfExpanded: Boolean,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean
) {
    internal val sheetState: SheetState<ModalBottomSheetValue>

    // Animates to the target using the velocity currently held by the sheet state.
    suspend fun animateTo(modalBottomSheetValue: ModalBottomSheetValue) {
        sheetState.animateTo(modalBottomSheetValue, ((sheetState.velocityState as ValueHolder).readValue() as Number).toFloat())
    }

    // Opens half-expanded when the sheet has that anchor, otherwise fully expanded.
    suspend fun show() {
        animateTo(if (((sheetState.anchorsState as ValueHolder).readValue() as Map<*, *>).containsKey(ModalBottomSheetValue.HalfExpanded)) ModalBottomSheetValue.HalfExpanded else ModalBottomSheetValue.Expanded)
    }

    @ExperimentalMaterialApi
    companion object {

        /**
         * Saves the current value through StateValueSelector and restores by building a fresh
         * state from that value, so the spec, check and skip flag passed here must match the ones
         * used before recreation.
         */
        @ExperimentalMaterialApi
        fun saver(
            animationSpec: MotionSpec<Float>,
            confirmStateChange: (ModalBottomSheetValue) -> Boolean,
            isSkipHalfExpanded: Boolean
        ): Delegate<ModalBottomSheetState, *> {
            return Savers.of(
                StateValueSelector,
                { value: ModalBottomSheetValue -> ModalSheets.createState(value, animationSpec, confirmStateChange, isSkipHalfExpanded) }
            )
        }
    }

    init {
        this.sheetState = SheetState(initialValue, animationSpec, confirmValueChange, ModalSheets.positionalThreshold(), ModalSheets.velocityThreshold())
        // HalfExpanded is rejected as the start value when half expansion is skipped; the check
        // runs only after sheetState has been built.
        if (skipHalfExpanded && initialValue == ModalBottomSheetValue.HalfExpanded) {
            throw IllegalArgumentException("The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true.".toString())
        }
    }
}
