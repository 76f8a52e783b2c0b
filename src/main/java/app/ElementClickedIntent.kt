/*
 * Carries a clicked DiagnosticsKey as a DiagnosticsIntent; intents with equal keys compare equal.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import o.DiagnosticsIntent

data class ElementClickedIntent(val key: DiagnosticsKey) : DiagnosticsIntent()
