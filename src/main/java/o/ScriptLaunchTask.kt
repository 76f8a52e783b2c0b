package o

import com.prirero.android.models.AppScriptInfo
import o.ba

// Clears the running flag, then hands the script over to the callback
internal class ScriptLaunchTask(
    private val callback: (String, AppScriptInfo) -> Unit,
    private val flow: ScriptEntry,
    private val collector: ScriptEntry.Details,
    private val running: ba<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the callback runs, so it stays cleared even if the callback
        // throws.
        setRunning(running, false)
        callback.invoke(flow.name, collector.info)
    }
}
