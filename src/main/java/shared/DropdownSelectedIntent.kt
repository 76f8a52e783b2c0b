/*
 * A diagnostics intent carrying a dropdown's key and its chosen value.
 */
package shared

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import o.DiagnosticsIntent

data class DropdownSelectedIntent(
    val key: DiagnosticsKey,
    val selectedValue: String
): DiagnosticsIntent()
