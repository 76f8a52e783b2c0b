/*
 * Describes a diagnostics store whose staged items are observed through a StateFlow, with clear
 * and a key-value match check.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import o.DebugMenuItem
import kotlinx.coroutines.flow.StateFlow

internal interface DiagnosticsStore {
    val stagedContents: StateFlow<List<DebugMenuItem>>
    fun clear()
    fun matches(key: DiagnosticsKey, value: Any?): Boolean
}
