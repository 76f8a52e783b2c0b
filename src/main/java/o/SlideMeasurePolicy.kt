/*
 * Measures one child, then drives two deferred animations over an EnterExitState transition: one
 * for the reported layout size and one for an extra slide offset. Size targets come from the enter
 * and exit size transforms applied to the measured size. The transition spec for each segment
 * comes from sizeTransformProvider. When alignmentOverride is set and differs from alignmentState,
 * the PostExit offset target shifts the child from one alignment to the other. Placement adds that
 * slide offset to the override alignment's offset within the animated size.
 */
package o

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.unit.LayoutDirection

/**
 * Layout that animates the size and offset of its content while it enters and exits.
 */
internal class SlideMeasurePolicy(
    private val sizeAnimation: Transition<EnterExitState>.DeferredAnimation<IntSize, AnimationVector>,
    private val offsetAnimation: Transition<EnterExitState>.DeferredAnimation<AgendaModel, AnimationVector>,
    private val enterData: State<AnimationData?>,
    private val exitData: State<AnimationData?>,
    val alignmentState: State<Alignment?>,
) : MeasurePolicyBase() {
    /**
     * While null, or equal to alignmentState, no slide offset is produced and the window offset is
     * AgendaModel.unspecified.
     */
    var alignmentOverride: Alignment? = null
    /**
     * The PreEnter-to-Visible segment uses the enter spec and the Visible-to-PostExit segment uses
     * the exit spec; other segments, or missing data, use defaultSizeTransform.
     */
    private val sizeTransformProvider: (Transition.Segment<EnterExitState>) -> SizeTransform<IntSize> =
        {
            (
                if (it.isTransitioningTo(
                        EnterExitState.PreEnter,
                        EnterExitState.Visible,
                    )
                ) {
                    enterData.value?.animationSpec
                } else if (it.isTransitioningTo(EnterExitState.Visible, EnterExitState.PostExit)) {
                    exitData.value?.animationSpec
                } else {
                    defaultSizeTransform()
                }
            ) ?: defaultSizeTransform()
        }

    override fun measure(
        scope: MeasureScope,
        measurer: LayoutMeasurer,
        constraints: Constraints,
    ): MeasureResult {
        val measurable = measurer.measure(constraints)
        // Width goes in the high 32 bits and height in the low 32; masking the height stops sign
        // extension from overwriting the width, so 100x40 packs as (100 shl 32) or 40.
        val initialSize =
            IntSize((measurable.width.toLong() shl 32) or (measurable.height.toLong() and 0xffffffffL))
        val size =
            sizeAnimation.animate(
                sizeTransformProvider,
            ) {
                // Both target sizes are read on every call, whatever the state.
                val enterSize = enterData.value?.sizeTransform?.invoke(initialSize)?.packed ?: initialSize.packed
                val exitSize = exitData.value?.sizeTransform?.invoke(initialSize)?.packed ?: initialSize.packed
                // Visible targets the measured size, while PreEnter and PostExit target the
                // transformed sizes, which fall back to the measured size when no data is present.
                when (it) {
                    EnterExitState.Visible -> initialSize.packed
                    EnterExitState.PreEnter -> enterSize
                    EnterExitState.PostExit -> exitSize
                }.let { IntSize(it) }
            }.value
        val offsetInSlide =
            offsetAnimation.animate(
                { defaultOffsetTransform() },
            ) {
                // No slide is needed when either alignment is missing or both are the same.
                if (alignmentOverride == null || alignmentState.value == null || alignmentOverride == alignmentState.value) {
                    AgendaModel.unspecified
                } else {
                    when (it) {
                        EnterExitState.Visible -> AgendaModel.unspecified
                        EnterExitState.PreEnter -> AgendaModel.unspecified
                        EnterExitState.PostExit ->
                            // Shift between the two alignments of the exit size within the measured size.
                            exitData.value?.let { data ->
                                val startSize = data.sizeTransform.invoke(initialSize)
                                // If the target alignment puts the exit size at x=60 and the
                                // override puts it at x=0, the packed slide offset has x=60.
                                val targetOffset =
                                    alignmentState.value!!.align(
                                        initialSize,
                                        startSize,
                                        LayoutDirection.Ltr,
                                    )
                                val startOffset =
                                    alignmentOverride!!.align(
                                        initialSize,
                                        startSize,
                                        LayoutDirection.Ltr,
                                    )
                                // Packs the x and y differences the same way the size is packed.
                                AgendaModel(
                                    ((targetOffset.x - startOffset.x).toLong() shl 32) or
                                        ((targetOffset.y - startOffset.y).toLong() and 0xffffffffL),
                                )
                            } ?: AgendaModel.unspecified
                    }
                }
            }.value
        // Places the animated size within the measured size using the override alignment.
        val offsetInWindow =
            alignmentOverride?.align(initialSize, size, LayoutDirection.Ltr) ?: AgendaModel.unspecified

        // Reports the animated size rather than the measured one, so the parent sees the size
        // change while the child keeps its full measured size.
        return scope.layout(size.width, size.height) {
            measurable.placeRelative(
                offsetInWindow.x + offsetInSlide.x,
                offsetInWindow.y + offsetInSlide.y,
            )
        }
    }
}
