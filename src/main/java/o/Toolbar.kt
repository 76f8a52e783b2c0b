/*
 * Diagnostics intent pairing a key with a boolean toggle value; toString reports
 * ElementToggleIntent.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class Toolbar(val key: DiagnosticsKey, val toggleValue: Boolean) : DiagnosticsIntent() {
    override fun toString(): String = "ElementToggleIntent(key=$key, toggleValue=$toggleValue)"
}
