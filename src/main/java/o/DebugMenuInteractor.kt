package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow

/**
 * The diagnostics screen's source of rows (DiagnosticsViewModel names it DiagnosticsRepository):
 * the sections to show, a setting's change (true when stored) and a reload of the sections.
 */
interface DebugMenuInteractor {
    fun sections(): StateFlow<List<DebugMenuSection>>
    fun updateSetting(key: DiagnosticsKey, value: Any): Boolean
    fun reload()
}
