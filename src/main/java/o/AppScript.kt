/*
 * Script base that returns the name and info passed to its constructor; params can be reassigned
 * later and start as EmptyScriptParams.
 */
package o

import com.prirero.android.models.AppScriptInfo

abstract class AppScript(
    private val scriptName: String,
    private val scriptInfo: AppScriptInfo,
    var params: ScriptParams = EmptyScriptParams
) : BaseScript(scriptName, scriptInfo) {
    override fun name(): String {
        return scriptName
    }

    override fun scriptInfo(): AppScriptInfo {
        return scriptInfo
    }
}
