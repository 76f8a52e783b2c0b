/*
 * Holds a titled JSON node with an optional subtitle, detail and script info, and gives NodeItem
 * an empty child sequence.
 */
package shared

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo

data class ScriptNodeItem(
    override val title: String,
    override val node: JsonNode,
    val subtitle: String?,
    val detail: String?,
    val info: AppScriptInfo?,
) : NodeItem(title, emptySequence(), node)
{
    /**
     * Concatenates all five properties in declaration order, printing null for any absent optional
     * one.
     */
    override fun toString(): String =
        "getHighlightPdfRect(BuiltInFictitiousFunctionClassFactory=" + title +
            ", ProtoBufTypeBuilder=" + node +
            ", native_onBookmarkMouseUpEvent=" + subtitle +
            ", findIgnoreUnknownProperties=" + detail +
            ", effectTypeIsVoIP=" + info + ")"
}
