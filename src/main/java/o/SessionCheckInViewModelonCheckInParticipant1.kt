@file:JvmName("SessionCheckInViewModelonCheckInParticipant1")

package o

import kotlin.math.ceil
import kotlin.math.roundToInt

/** Sample text measured by [packedSizeOf]. */
private val repeatedH = "H".repeat(10)

fun defaultMeasureText(): String = repeatedH

/** Measures the packed size of one line of [repeatedH] in this style. */
fun RequestState.packedSizeOf(
    listener: ContentListener,
    constraints: LayoutSettings.Constraints,
) = packedSizeOf(listener, constraints, repeatedH, 1)

/**
 * Lays out [text] in this style with unbounded constraints and returns its width (high 32 bits) and
 * height (low 32 bits), each rounded up, packed into a [Long].
 */
fun RequestState.packedSizeOf(
    listener: ContentListener,
    constraints: LayoutSettings.Constraints,
    text: String,
    maxLines: Int,
): Long {
    val spans = emptyList<AnnotatedText.Range<TextSpan>>()
    // Min 0 and max Int.MAX_VALUE on both axes, so the text is measured at its natural size.
    val bounds = LayoutBounds.of(0, Int.MAX_VALUE, 0, Int.MAX_VALUE)
    val placeholders = emptyList<AnnotatedText.Range<TextPlaceholder>>()
    val input = TextLayoutInput(text, this, spans, placeholders, constraints, listener)
    val info = TextMeasurer(input, maxLines, false, bounds, null) as MeasuredText
    // Example: width 37.2 and height 16.5 round up to 38 and 17, giving (38 shl 32) or 17. Masking
    // the height keeps a negative value from overwriting the width bits.
    return PortalListener.pack(
        (ceil(info.width()).roundToInt().toLong() shl 32) or
            (ceil(info.height()).roundToInt().toLong() and 0xffffffffL)
    )
}
