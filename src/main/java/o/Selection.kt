/*
 * Holds a mutable text selection as start and end anchors, each with a text direction, a character
 * offset and a selectable id, plus a flag for crossed handles.
 */
package o

import androidx.compose.ui.text.style.ResolvedTextDirection

data class Selection(
    var start: AnchorInfo,
    var end: AnchorInfo,
    var handlesCrossing: Boolean,
) {
    data class AnchorInfo(
        var direction: ResolvedTextDirection,
        var offset: Int,
        var selectableId: Long
    )

    override fun toString(): String {
        return "toTitleCase(findIgnoreUnknownProperties=$start, BuiltInFictitiousFunctionClassFactory=$end, ProtoBufTypeBuilder=$handlesCrossing)"
    }
}
