/*
 * Data-class AppScriptTask that pairs a name and a mutable flag with optional info, and an id that
 * defaults to a fresh random UUID string.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class AppScriptEntry(
    @JvmField val name: String,
    @JvmField var flag: Boolean = false,
    override val info: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
): AppScriptTask(id, info) {
    override fun toString() = "addTextEventually(BuiltInFictitiousFunctionClassFactory=$name, ProtoBufTypeBuilder=$flag, findIgnoreUnknownProperties=$info, effectTypeIsVoIP=$id)"
}
