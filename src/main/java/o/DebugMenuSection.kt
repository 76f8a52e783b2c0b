package o

/**
 * One titled card of the diagnostics screen (DiagnosticsActivity calls it DiagnosticsContent,
 * DiagnosticsViewModel StagedContent), its rows in the given order.
 */
data class DebugMenuSection(
    val header: String,
    val items: List<DebugMenuItem>
)
