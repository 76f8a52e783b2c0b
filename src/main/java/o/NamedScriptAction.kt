/*
 * A script action with a name and an optional effect type; each instance gets a fresh random uuid
 * by default.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class NamedScriptAction(
    val name: String,
    val effectType: String?,
    override val info: AppScriptInfo?,
    override val uuid: String = UUID.randomUUID().toString(),
) : ScriptAction(uuid, info)
