/*
 * Represents a script entry in a feed as a FeedVideoItem with an optional name, alias and tag plus
 * its script info. Equality and hashing compare all five values, including id. Since id defaults
 * to a fresh random UUID, two items built from the same data without an explicit id are not equal.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Feed item for a script, with optional name, alias and tag and its [AppScriptInfo].
 */
class ScriptEventItem(
    val name: String? = null,
    val alias: String? = null,
    val tag: String? = null,
    override val scriptInfo: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedVideoItem(id, scriptInfo = scriptInfo) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScriptEventItem) return false

        if (name != other.name) return false
        if (alias != other.alias) return false
        if (tag != other.tag) return false
        if (scriptInfo != other.scriptInfo) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, with null fields adding 0. It uses
     * the same fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (scriptInfo?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "getTotalBytesWritten(native_onBookmarkMouseUpEvent=$name, findIgnoreUnknownProperties=$alias, effectTypeIsVoIP=$tag, BuiltInFictitiousFunctionClassFactory=$scriptInfo, ProtoBufTypeBuilder=$id)"
    }
}
