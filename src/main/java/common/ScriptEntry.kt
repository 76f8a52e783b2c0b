/*
 * Holds a mutable script record: an id that defaults to a random UUID string, an optional name,
 * value, script info and JSON node, and a VoIP flag. equals and hashCode both cover all six
 * fields.
 */
package common

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class ScriptEntry(
    var id: String = UUID.randomUUID().toString(),
    var name: String? = null,
    var value: String? = null,
    var isVoIP: Boolean = false,
    var scriptInfo: AppScriptInfo? = null,
    var node: JsonNode? = null
) {

    @Override
    override fun toString(): String {
        // The labels in this text differ from the property names, so read fields by their
        // position.
        return "withDeserializer(findIgnoreUnknownProperties=$id, native_onBookmarkMouseUpEvent=$name, BuiltInFictitiousFunctionClassFactory=$value, effectTypeIsVoIP=$isVoIP, " +
                "ProtoBufTypeBuilder=$scriptInfo, toViewConnectivity=$node)"
    }


    @Override
    override fun hashCode(): Int {
        // All fields are var, so changing one while the entry is a hash key changes its hash.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        // The flag adds 1 or 0, matching the Boolean comparison in equals.
        result = 31 * result + (if (isVoIP) 1 else 0)
        result = 31 * result + (scriptInfo?.hashCode() ?: 0)
        result = 31 * result + (node?.hashCode() ?: 0)
        return result
    }

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScriptEntry) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.value != other.value) return false
        if (this.isVoIP != other.isVoIP) return false
        if (this.scriptInfo != other.scriptInfo) return false
        if (this.node != other.node) return false

        return true
    }
}
