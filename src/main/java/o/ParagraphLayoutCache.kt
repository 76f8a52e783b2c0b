/*
 * Lays out and measures a styled text paragraph under packed constraints, caching intrinsics
 * between calls. layout either reuses the MultiParagraph of a previous result when
 * ParagraphReuse.canReuse accepts it, or calls layoutText. layoutText refreshes the intrinsics
 * through layoutIntrinsics, picks a width and builds a new MultiParagraph. Both paths return a
 * TextLayoutResult holding the inputs, the paragraph and a size clamped to the constraints. The
 * cached intrinsics and layout direction are mutable state that carries from one call to the next.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import o.LayoutUnits.Density
import kotlin.math.ceil
import kotlin.math.roundToInt

internal class ParagraphLayoutCache internal constructor(
    val text: AnnotatedText,
    val style: RequestState,
    private val maxLines: Int = Int.MAX_VALUE,
    private val minLines: Int = 1,
    private val softWrap: Boolean = true,
    private val overflow: OverflowMode = OverflowMode.Default,
    val fontFamilyResolver: FontFamilyResolver,
    val density: Density,
    private val placeholders: List<AnnotatedText.Range<Placeholder>> = emptyList(),
) {
    /**
     * Construction throws IllegalStateException unless both line limits are positive and minLines
     * does not exceed maxLines.
     */
    init {
        check(maxLines > 0)
        check(minLines > 0)
        check(minLines <= maxLines)
    }

    /**
     * Direction the cached intrinsics were built for; null before the first layoutIntrinsics call.
     */
    private var layoutDirection: LayoutDirection? = null

    /**
     * Set by layoutIntrinsics; layoutText reads it and throws if it is still null.
     */
    var paragraphIntrinsics: ParagraphIntrinsics? = null

    /**
     * Rebuilds only when no intrinsics exist, the direction changed or their resolved fonts are
     * stale; otherwise the cached instance is kept.
     */
    fun layoutIntrinsics(layoutDirection: LayoutDirection) {
        val nonNullIntrinsics = paragraphIntrinsics
        if (nonNullIntrinsics == null ||
            layoutDirection != this.layoutDirection ||
            nonNullIntrinsics.hasStaleResolvedFonts()
        ) {
            this.layoutDirection = layoutDirection

            // The style depends on direction, so a direction change has to force a rebuild.
            val resolvedStyle = ModifierCache.resolveStyle(style, layoutDirection)

            paragraphIntrinsics = ParagraphIntrinsics(
                text, resolvedStyle, placeholders, fontFamilyResolver, density
            )
        }
    }

    private fun layoutText(constraints: Long, layoutDirection: LayoutDirection): MultiParagraph {
        // This must come first, so the intrinsics read below are current and non-null.
        this.layoutIntrinsics(layoutDirection)
        val minWidth = Constraints.minWidth(constraints)
        // The width only limits the text when it wraps or gets an ellipsis.
        val widthMatters = this.softWrap || this.overflow == OverflowMode.Ellipsis
        // Without wrapping or ellipsis, or with an unbounded width, the text may run to
        // Int.MAX_VALUE.
        val maxWidth = if (widthMatters && Constraints.hasBoundedWidth(constraints)) {
            Constraints.maxWidth(constraints)
        } else {
            Int.MAX_VALUE
        }

        // A fixed width is used as is. Otherwise the max intrinsic width is rounded up and
        // clamped: 120.3 with bounds 0..100 gives 121, clamped to 100.
        val finalWidth = if (minWidth == maxWidth) {
            maxWidth
        } else {
            val nonNullIntrinsics = this.paragraphIntrinsics
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            ceil(nonNullIntrinsics.maxIntrinsicWidth).roundToInt()
                .coerceIn(minWidth, maxWidth)
        }

        // Only the chosen width and the incoming max height bound the paragraph. With ellipsis but
        // no soft wrap, maxLines drops to 1 so the single line can be ellipsized.
        val multiParagraph = MultiParagraph(
            intrinsics = this.paragraphIntrinsics
                ?: throw IllegalStateException("layoutIntrinsics must be called first"),
            constraints = SizeUtils.createConstraints(
                0,
                finalWidth,
                0,
                Constraints.maxHeight(constraints)
            ),
            maxLines = if (!this.softWrap && widthMatters) 1 else this.maxLines,
            ellipsis = this.overflow == OverflowMode.Ellipsis
        )

        return multiParagraph
    }

    fun layout(
        constraints: Long,
        layoutDirection: LayoutDirection,
        previousResult: TextLayoutResult? = null
    ): TextLayoutResult {
        // On reuse, the old paragraph and most old inputs are kept; only the style and constraints
        // are replaced.
        if(previousResult != null && ParagraphReuse.canReuse(
                previousResult, text, style,
                placeholders, maxLines, softWrap, overflow,
                fontFamilyResolver,
                layoutDirection,
                density,
                constraints
            )
        ) {
            val calcTextLayoutInput = MultiContent(
                previousResult.layoutInput.text,
                style,
                previousResult.layoutInput.placeholders,
                previousResult.layoutInput.maxLines,
                previousResult.layoutInput.softWrap,
                previousResult.layoutInput.overflow,
                previousResult.layoutInput.fontFamilyResolver,
                previousResult.layoutInput.layoutDirection,
                previousResult.layoutInput.density,
                constraints
            )
            // Width goes into the high 32 bits, height into the low 32 bits.
            val size =
                SizeUtil.toIntSize(
                    (ceil(previousResult.multiParagraph.width).roundToInt().toLong() shl 32) or
                        (ceil(previousResult.multiParagraph.height).roundToInt().toLong() and 0xffffffffL)
                )
            // The paragraph size is rounded up and then constrained, so a width of 99.2 becomes
            // 100 before clamping.
            return TextLayoutResult(
                layoutInput = calcTextLayoutInput,
                multiParagraph = previousResult.multiParagraph,
                size = SizeUtils.constrain(constraints, size)
            )
        } else {
            // Fresh path: new paragraph, and the stored input is rebuilt from this cache's own
            // fields.
            val multiParagraph = layoutText(constraints, layoutDirection)
            val multiContent = MultiContent(text, style, placeholders, maxLines, softWrap, overflow, fontFamilyResolver, layoutDirection, density, constraints)


            // Width goes into the high 32 bits, height into the low 32 bits.
            val size =
                SizeUtil.toIntSize(
                    (ceil(multiParagraph.width).roundToInt().toLong() shl 32) or
                        (ceil(multiParagraph.height).roundToInt().toLong() and 0xffffffffL)
                )

            return TextLayoutResult(
                layoutInput = multiContent,
                multiParagraph = multiParagraph,
                size = SizeUtils.constrain(constraints, size)
            )
        }
    }

    companion object {
        /**
         * Drawing is handed to LayoutResultPainter with the finished layout result.
         */
        fun paint(target: DrawTarget, result: TextLayoutResult) {
            LayoutResultPainter.paint(target, result)
        }
    }

}
