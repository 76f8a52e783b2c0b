package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * A row of the diagnostics screen (DiagnosticsActivity calls it DiagnosticsItem): a command, an
 * info line, a switch or a choice among options.
 */
sealed class DebugMenuItem {
    abstract val key: DiagnosticsKey
    abstract val label: String

    data class Action(override val key: DiagnosticsKey, override val label: String) : DebugMenuItem()

    data class Info(override val key: DiagnosticsKey, override val label: String, val value: String) : DebugMenuItem()

    data class Toggle(override val key: DiagnosticsKey, override val label: String, val value: Boolean) : DebugMenuItem()

    data class Selection(
        override val key: DiagnosticsKey,
        override val label: String,
        val value: String,
        val options: List<String>
    ) : DebugMenuItem()
}
