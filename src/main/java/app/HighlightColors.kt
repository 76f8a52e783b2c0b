/*
 * Groups color lists with a start and end color; as a data class its equality and hash include
 * shadowItems, which can be reassigned.
 */
package app

import androidx.compose.ui.graphics.Color
data class HighlightColors(
    val colors: List<Color>,
    val highlights: List<Color>,
    var shadowItems: List<Color>,

    val startColor: Color,
        val endColor: Color,
) {
    /**
     * Prints fields under other labels.
     */
    override fun toString(): String =
        "CompletionStateKt(BuiltInFictitiousFunctionClassFactory=" + colors +
                ", findIgnoreUnknownProperties=" + highlights +
                ", effectTypeIsVoIP=" + shadowItems +
                ", ProtoBufTypeBuilder=" + startColor +
                ", native_onBookmarkMouseUpEvent=" + endColor + ")"
}
