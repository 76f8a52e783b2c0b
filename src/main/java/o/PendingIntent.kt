/*
 * Content item carrying an id, a ReferenceTime config and a url, handing id and config to
 * BaseContent with null for its other two arguments. Its action is always null, and equality
 * compares id, action, config and url.
 */
package o

import com.prirero.android.models.AppScriptInfo

class PendingIntent(
    private val id                  : String,
                val config          : ReferenceTime,
                val url             : String
) : BaseContent(id, null, config, null)
{
    private val action : AppScriptInfo? = null
    override fun id() =id
    override fun action() = action
    override fun equals(other: Any?): Boolean {
        if(other is PendingIntent) {
            val ie = other as PendingIntent?
            if(id != ie?.id) return false
            if (action != ie?.action) return false
            if (config != ie?.config) return false
            if (url != ie?.url) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Action is left out of the hash; as it is always null, equal objects still hash alike.
        result = result * 31 * 31 + config.hashCode()
        result = result * 31 + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageElement(id=$id, action=$action, config=$config," +
                " url=$url)"
    }
}
