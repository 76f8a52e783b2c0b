/*
 * Holds outline state for a Compose element. Visibility and colour can change after construction;
 * filled and enabled cannot.
 */
package o

import androidx.compose.ui.graphics.Color
data class OutlineColors(
    internal var visible: Boolean,
    internal val filled: Boolean,
    internal var color: Color,
    internal val enabled: Boolean,
) {
    /**
     * Labels in the text differ from the property names, so search logs by these labels.
     */
    override fun toString(): String =
        "getAvailableOutlineColors(ProtoBufTypeBuilder=$visible, findIgnoreUnknownProperties=$filled, " +
            "native_onBookmarkMouseUpEvent=$color, effectTypeIsVoIP=$enabled)"
}
