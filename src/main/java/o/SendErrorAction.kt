/*
 * Holds an action built from JSON with label, hint and script info; as a data class, equality and
 * hashing cover all five constructor fields, including the raw node.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.emptySequence

data class SendErrorAction(
    val type: String,
    private val jsonNode: JsonNode,
    val label: String?,
    val hint: String?,
    val scriptInfo: AppScriptInfo?
) :
    BaseAction(type, emptySequence(), jsonNode, null) {

    override fun actionType(): String = type

    override fun jsonData(): JsonNode = jsonNode

    /**
     * Replaces the generated text with fixed field tags, listing the values in constructor order.
     */
    override fun toString(): String =
        "onSendError(native_onBookmarkMouseUpEvent=$type, effectTypeIsVoIP=$jsonNode, " +
            "BuiltInFictitiousFunctionClassFactory=$label, ProtoBufTypeBuilder=$hint, " +
            "findIgnoreUnknownProperties=$scriptInfo)"
}
