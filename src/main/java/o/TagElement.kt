/*
 * Represents a tag identified by tagId with a config, using value equality and hashing over tagId,
 * appScriptInfo and config.
 */
package o

import com.prirero.android.models.AppScriptInfo

class TagElement(
    private val tagId: String,
    @JvmField val config: ElementConfig
) : TagElementBase(tagId, null) {
    override val id: String get() = tagId

    /**
     * Always null here, so action always returns null and equality in practice depends on tagId
     * and config.
     */
    private val appScriptInfo: AppScriptInfo? = null
    override val action: AppScriptInfo? get() = appScriptInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagElement) return false

        if (tagId != other.tagId) return false
        if (appScriptInfo != other.appScriptInfo) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        // A null value hashes as 0, which matches the null-tolerant comparison in equals.
        result = 31 * result + (appScriptInfo?.hashCode() ?: 0)
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String = "TagElement(id=$tagId, action=$appScriptInfo, config=$config)"
}
