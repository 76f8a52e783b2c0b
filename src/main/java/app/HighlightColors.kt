package app

import androidx.compose.ui.graphics.Color as ColorValue

data class HighlightColors(
    val colors: List<ColorValue>,
    val highlights: List<ColorValue>,
    var shadowItems: List<ColorValue>,

    val startColor: ColorValue,
        val endColor: ColorValue,
) {
    override fun toString(): String =
        "CompletionStateKt(BuiltInFictitiousFunctionClassFactory=" + colors +
                ", findIgnoreUnknownProperties=" + highlights +
                ", effectTypeIsVoIP=" + shadowItems +
                ", ProtoBufTypeBuilder=" + startColor +
                ", native_onBookmarkMouseUpEvent=" + endColor + ")"
}
