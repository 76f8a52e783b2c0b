package o

import com.prirero.android.models.AppScriptInfo

// Ignores the script it is handed
object ScriptInfoCallback : (String, AppScriptInfo?) -> Unit {
    /**
     * The body is empty, so any arguments, null included, have no effect.
     */
    override fun invoke(p1: String, p2: AppScriptInfo?) {
    }
}
