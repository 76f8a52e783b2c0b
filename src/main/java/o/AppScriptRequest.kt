/*
 * Adds an optional title and subtitle to a script item whose id defaults to a fresh random UUID
 * string.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class AppScriptRequest(
    val title: String? = null,
    val subtitle: String? = null,
    override val appScriptInfo: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : AppScriptItem(id, appScriptInfo)
