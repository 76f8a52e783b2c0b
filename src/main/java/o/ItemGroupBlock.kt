/*
 * Describes one block of grouped script items with optional text, a callback, an enabled flag and
 * its GroupItem list, passing its key and script info to ScriptBlock.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Data-class equality and copy cover every constructor property, including key, so two blocks
 * built from the same values without an explicit key are not equal; tag and scriptInfo have no
 * default and must be passed, even as null.
 */
data class ItemGroupBlock constructor(
    val title: String? = null,

    val subtitle: String? = null,

    val callback: ScriptCallback? = null,

    val enabled: Boolean = true,

    val label: String? = null,

    val hint: String? = null,

    val weight: Float? = null,

    val color: String? = null,

    val tag: String?,

    val items: List<GroupItem> = emptyList(),

    override val scriptInfo: AppScriptInfo?,

    /**
     * Unique key; a random UUID unless one is given.
     */
    override val key: String = UUID.randomUUID().toString()
) : ScriptBlock(key, scriptInfo) {

    // The labels in this representation are fixed and do not follow the property names.
    override fun toString(): String =
        "eglPresentationTimeANDROID(removeAppearanceStreamGenerator=$title, OverwritingInputMerger=$subtitle" +
            ", native_onBookmarkMouseUpEvent=$callback, onScreenBlur=$enabled, ProtoBufTypeBuilder=$label" +
            ", toViewConnectivity=$hint, findIgnoreUnknownProperties=$weight, scheduleImpl=$color" +
            ", r8lambdalFv7snXUTpSTC-Lf8q86qBflY8U=$tag, setIconSize=$items" +
            ", BuiltInFictitiousFunctionClassFactory=$scriptInfo, effectTypeIsVoIP=$key)"
}
