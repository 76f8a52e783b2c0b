/*
 * Holds every display setting for one text card element as a data class and passes its pressed
 * state up to CardElementSpec. Three style fields stay mutable, while the rest are fixed at
 * construction. A hand-written toString replaces the generated one, and a companion object exposes
 * shared style constants.
 */
package o

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so changing style,
 * secondaryStyle or textStyle after the object is in a hash-based collection changes its hash.
 */
data class TextElementSpec (
    val label: String?,
    val subtitle: String,
    val maxLines: Int,
    var style: TextElementStyleType,
    val gravity: Int,

    val hint: String?,
    val description: String,

    val paddingStart: Int,
    val paddingEnd: Int,

    var secondaryStyle: TextElementStyleType,
    val contentDescription: String?,
    val tag: String,

    val elevation: Int,
    var textStyle: TextElementStyleType,

    val scriptInfo: AppScriptInfo?,

    val enabled: Boolean,
    val url: String?,

    val width: Int,
    val height: Int,

    val margin: Int,
    val shape: CardElementShape,
    override val pressedState: CardElementState
) : CardElementSpec(pressedState) {
    /**
     * Appends all 22 properties in declaration order, each after its own fixed label, with null
     * values printed as "null", and closes with a parenthesis.
     */
    override fun toString(): String {
        return StringBuilder().append("setSupportProgressBarVisibility(ClassifierNamePolicySHORT=").append(label)
            .append(", readMillis=").append(subtitle)
            .append(", isLayoutRequested=").append(maxLines)
            .append(", SubSequence=").append(style)
            .append(", getCallingPid=").append(gravity)
            .append(", setCurrentDocument=").append(hint)
            .append(", r8lambdalFv7snXUTpSTC-Lf8q86qBflY8U=").append(description)
            .append(", scheduleImpl=").append(paddingStart)
            .append(", printStackTrace=").append(paddingEnd)
            .append(", accessget_navViewp=").append(secondaryStyle)
            .append(", removeAppearanceStreamGenerator=").append(contentDescription)
            .append(", setIconSize=").append(tag)
            .append(", accessconstructMessage=").append(elevation)
            .append(", updateHead=").append(textStyle)
            .append(", onScreenBlur=").append(scriptInfo)
            .append(", OverwritingInputMerger=").append(enabled)
            .append(", BuiltInFictitiousFunctionClassFactory=").append(url)
            .append(", native_onBookmarkMouseUpEvent=").append(width)
            .append(", effectTypeIsVoIP=").append(height)
            .append(", ProtoBufTypeBuilder=").append(margin)
            .append(", findIgnoreUnknownProperties=").append(shape)
            .append(", toViewConnectivity=").append(pressedState)
            .append(')').toString()
    }

    companion object {
        val normalStyle = TextElementStyleType.NORMAL
        val boldStyle = TextElementStyleType.BOLD
        /**
         * Holds the same NORMAL value as normalStyle.
         */
        val plainStyle = TextElementStyleType.NORMAL
    }
}
