/*
 * Holds the outcome of laying out text: the input, the multi-paragraph layout and a packed
 * constraints value. Baselines and placeholder rectangles are read from the paragraphs once, at
 * construction. The overflow checks compare the layout size with the maximum width and height
 * unpacked from packedSize. Equality and hashing cover all six values.
 */
package o

class TextLayoutResult(
    val layoutInput: TextLayoutInput,
    val multiParagraph: MultiParagraph,
    val packedSize: Long
) {

    /**
     * When there are no paragraphs, both baselines are 0.
     */
    val firstBaseline: Float = if (multiParagraph.paragraphInfos.isEmpty()) 0f
    else multiParagraph.paragraphInfos[0].paragraph.firstBaseline
    /**
     * Taken as the last paragraph's last baseline offset by its top: top 40, baseline 15 gives 55.
     */
    val lastBaseline: Float = if (multiParagraph.paragraphInfos.isEmpty()) 0f
    else multiParagraph.paragraphInfos.last().let {
        it.paragraph.lastBaseline + it.top
    }
    val placeholderRects: List<Path> = multiParagraph.placeholderRects

    /**
     * True if the layout itself exceeded its max width, or if its width is greater than the max
     * width stored in packedSize.
     */
    fun didOverflowWidth(): Boolean =
        multiParagraph.didExceedMaxWidth || Constraints.maxWidth(packedSize) < multiParagraph.width

    /**
     * Width overflow also counts as height overflow. For example, a max height of 100 with a
     * height of 80 still returns true if the width overflowed.
     */
    fun didOverflowHeight(): Boolean =
        Constraints.maxHeight(packedSize) < multiParagraph.height || didOverflowWidth()

    override fun equals(other: Any?): Boolean = when {
        this === other ->
            true

        other !is TextLayoutResult ->
            false

        layoutInput != other.layoutInput ->
            false

        multiParagraph != other.multiParagraph ->
            false

        !Constraints.equalsPacked(packedSize, other.packedSize) ->
            false

        firstBaseline != other.firstBaseline ->
            false

        lastBaseline != other.lastBaseline ->
            false

        placeholderRects != other.placeholderRects ->
            false

        else ->
            true
    }

    /**
     * Combines the same fields that equals compares, using a multiplier of 31, so equal results
     * hash alike.
     */
    override fun hashCode(): Int =
        ((((layoutInput.hashCode() * 31 + multiParagraph.hashCode()) * 31 + Constraints.hashPacked(
            packedSize
        )) * 31 + firstBaseline.hashCode()) * 31 + lastBaseline.hashCode()) * 31 + placeholderRects.hashCode()

    override fun toString(): String {
        return "TextLayoutResult(layoutInput=" + layoutInput + ", multiParagraph=" + multiParagraph + ", size=" + Constraints.toSize(
            packedSize
        ) + ", firstBaseline=" + firstBaseline + ", lastBaseline=" + lastBaseline + ", placeholderRects=" + placeholderRects + ')'
    }

    companion object {

        /**
         * Static helper that forwards to the multi-paragraph lookup, always passing false as the
         * second argument.
         */
        @JvmStatic
        fun getLineForOffset(textLayoutResult: TextLayoutResult, i: Int): Int =
            textLayoutResult.multiParagraph.getLineForOffset(i, false)
    }
}
