package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** What the diagnostics screen asks of DiagnosticsViewModel.onAction. */
sealed class DiagnosticsAction

/** A switch's new value, stored and reported. */
data class ValueCheck(val key: DiagnosticsKey, val value: Any) : DiagnosticsAction()

/** A command row was clicked. */
data class KeyCommand(val key: DiagnosticsKey) : DiagnosticsAction()

/** A chosen value (a dropdown's), stored and reported. */
data class ValueUpdate(val key: DiagnosticsKey, val value: Any) : DiagnosticsAction()
